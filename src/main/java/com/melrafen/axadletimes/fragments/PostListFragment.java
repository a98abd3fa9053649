package com.melrafen.axadletimes.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.melrafen.axadletimes.Config;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.PostAdapter;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostsFetcher;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of posts filtered by category, search, exclusion and tag, postsLimit posts a page, with
 * paging on scroll and pull-to-refresh.
 */
public class PostListFragment extends Fragment {

    /**
     * The adapter's rows; items is the same list. Posts and native ads may both be in it.
     */
    List<Object> postList = new ArrayList<>();
    List<Object> items = postList;
    /** Every post loaded so far. */
    List<Post> posts = new ArrayList<>();
    List<NativeAd> nativeAds = new ArrayList<>();
    PostAdapter adapter;

    /** The page that arrived last; load-more advances it to ask for the next. */
    int currentPage = 1;
    /** A refresh sets this to 1 to start over; otherwise it is one past the page asked for last. */
    int page = 1;
    int totalPages;
    int totalPosts;
    /** Posts a page; the site's default unless newInstance gives one. */
    int postsLimit = 10;
    /** Cleared while a page loads and set again once it is in the list. */
    boolean canLoadMore;
    boolean canRefresh = true;
    boolean loadCompleted;
    /** True between onCreateView and onDestroyView; results are dropped while it is false. */
    boolean isViewActive;

    SwipeRefreshLayout swipeRefreshLayout;
    View errorView, loadingView;

    private String category, searchQuery, exclude;
    private int tags;
    private PostsLoader loader;

    /**
     * force is taken for symmetry with SimpleHomeWithSliderFragment; the list always loads when
     * its view is made.
     */
    public static PostListFragment newInstance(String category, String query, String exclude, int tags, boolean force) {
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(arguments(category, query, exclude, tags, force));
        return fragment;
    }

    public static PostListFragment newInstance(int postsLimit, String category, String query, String exclude, int tags, boolean force) {
        Bundle args = arguments(category, query, exclude, tags, force);
        args.putInt("posts_limit", postsLimit);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle arguments(String category, String query, String exclude, int tags, boolean force) {
        Bundle args = new Bundle();
        args.putString("arg_category", category);
        args.putString("arg_search", query);
        args.putString("arg_exclude", exclude);
        args.putInt("tags", tags);
        args.putBoolean("arg_force", force);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("arg_category");
            searchQuery = getArguments().getString("arg_search");
            exclude = getArguments().getString("arg_exclude");
            tags = getArguments().getInt("tags");
            postsLimit = getArguments().getInt("posts_limit", postsLimit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.postListSwipeRefresh);
        errorView = view.findViewById(R.id.errorView);
        loadingView = view.findViewById(R.id.loadingView);
        RecyclerView recyclerView = view.findViewById(R.id.postListRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PostListLoadMoreListener(this, layoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new PostItemClickListener(this)));
        swipeRefreshLayout.setOnRefreshListener(new PostListRefreshListener(this));

        isViewActive = true;
        loader = new PostsLoader(this);
        loadNativeAds();
        new LoadPostsTask().execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        isViewActive = false;
        super.onDestroyView();
    }

    private void loadNativeAds() {
        if (Config.adsEnabled) {
            AdLoader adLoader = new AdLoader.Builder(getActivity(), getResources().getString(R.string.admob_native_unit_id))
                    .forAppInstallAd(new NativeAdLoadedListener(this))
                    .forContentAd(new ContentAdLoadedListener(this))
                    .build();
            adLoader.loadAds(new AdRequest.Builder().build(), 2);
        }
    }

    boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs once a page is in the list: works out the page count from the number of posts and lets
     * load-more ask for the next page.
     */
    void afterPostsLoaded() {
        totalPages = (totalPosts + postsLimit - 1) / postsLimit;
        canLoadMore = true;
    }

    /**
     * Owns the fetcher that loads this fragment's posts and hands them to PostsLoadListener. The
     * page that arrives becomes currentPage first, so page 1 after a refresh replaces the list
     * even when a load-more moved currentPage meanwhile.
     */
    static class PostsLoader {
        final PostListFragment fragment;
        final PostsFetcher fetcher;

        PostsLoader(final PostListFragment fragment) {
            this.fragment = fragment;
            fetcher = new PostsFetcher(ApiClient.getClient().create(ApiService.class), fragment.getContext()) {
                @Override
                protected void onLoaded(List<Post> posts, int page, int totalPages, int totalPosts) {
                    fragment.currentPage = page;
                    super.onLoaded(posts, page, totalPages, totalPosts);
                }
            };
            fetcher.setCallback(new PostsLoadListener(this));
        }
    }

    /**
     * Loads currentPage with the fragment's filters, or page 1 after a refresh.
     */
    class LoadPostsTask extends AsyncTask<Void, Void, Void> {

        private int requested;

        @Override
        protected void onPreExecute() {
            requested = page == 1 ? 1 : currentPage;
            page = requested + 1;
            canLoadMore = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PostsFetcher fetcher = loader.fetcher;
            fetcher.setPage(requested);
            fetcher.setCategory(category);
            fetcher.setSearch(searchQuery);
            fetcher.setExclude(exclude);
            fetcher.setTags(tags);
            fetcher.setPostsLimit(postsLimit);
            fetcher.fetch();
            return null;
        }
    }
}
