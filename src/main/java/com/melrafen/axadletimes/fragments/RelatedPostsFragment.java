/*
 * PostFragment creates this with the id of a post's first category and the post's own id, and
 * onCreate reads both back from the arguments. onCreateView sets up a horizontal FastAdapter list,
 * clears relatedPosts and starts loadPosts. loadPosts builds a fresh PostsFetcher for that
 * category that leaves out that post and asks for five posts at most, and it hands the result to
 * RelatedPostsLoadListener along with this fragment. isViewActive tracks whether the view exists,
 * from onCreateView until onDestroyView.
 */
package com.melrafen.axadletimes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.RelatedPostItem;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostsFetcher;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the other posts of a category; a tap opens one. When loading fails, a reload button
 * tries again.
 */
public class RelatedPostsFragment extends Fragment {

    /** How many related posts are shown. */
    private static final int POSTS_LIMIT = 5;

    List<Post> relatedPosts = new ArrayList<>();
    boolean isViewActive;
    ItemAdapter<RelatedPostItem> itemAdapter;
    RecyclerView recyclerView;
    View progressBar;
    View reloadBtn;

    private int category;
    /**
     * The id of the post being read, passed as the exclusion so it is not listed among its own
     * related posts.
     */
    private int exclude;

    public static RelatedPostsFragment newInstance(int category, int exclude) {
        RelatedPostsFragment fragment = new RelatedPostsFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_CATEGORY", category);
        args.putInt("ARG_EXCLUDE", exclude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is not checked for null, so the fragment must be made through newInstance.
        category = getArguments().getInt("ARG_CATEGORY");
        exclude = getArguments().getInt("ARG_EXCLUDE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_related_posts, container, false);
        recyclerView = view.findViewById(R.id.relatedRecyclerView);
        progressBar = view.findViewById(R.id.relatedProgressBar);
        reloadBtn = view.findViewById(R.id.relatedReloadBtn);
        // A retry goes through loadPosts again, which hides this button and shows the progress
        // bar.
        reloadBtn.setOnClickListener(v -> loadPosts());

        itemAdapter = new ItemAdapter<>();
        FastAdapter<RelatedPostItem> adapter = FastAdapter.with(itemAdapter);
        adapter.withOnClickListener(new RelatedPostClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        isViewActive = true;
        // Cleared before loading so a rebuilt view starts from an empty list rather than the
        // previous view's posts.
        relatedPosts.clear();
        loadPosts();
        return view;
    }

    @Override
    public void onDestroyView() {
        isViewActive = false;
        super.onDestroyView();
    }

    private void loadPosts() {
        reloadBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A new fetcher on every call, so a reload carries no state over from the earlier attempt;
        // no page is set here.
        PostsFetcher fetcher = new PostsFetcher(ApiClient.getClient().create(ApiService.class), getContext());
        fetcher.setCallback(new RelatedPostsLoadListener(this));
        // Both ids go in as strings because these fetcher setters take strings.
        fetcher.setCategory(String.valueOf(category));
        fetcher.setExclude(String.valueOf(exclude));
        fetcher.setPostsLimit(POSTS_LIMIT);
        fetcher.fetch();
    }
}
