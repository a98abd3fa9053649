/*
 * Shows a scrolling list of tags fetched through Retrofit, one page at a time. loadTags enqueues a
 * request for the current page, and TagsLoadCallback fills the adapter and records the page
 * totals. TagsScrollListener advances page and calls loadTags again while pages remain.
 */
package com.melrafen.axadletimes.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.TagsAdapter;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.tag.Tag;

import java.util.List;

import retrofit2.Call;

public class TagsFragment extends Fragment {

    public static TagsFragment newInstance() {
        return new TagsFragment();
    }

    RecyclerView recyclerView;
    TagsAdapter adapter;
    ApiService repository;
    /**
     * Totals read from the response headers; totalPages caps paging.
     */
    int totalPages, totalCount;
    int page = 1;
    /**
     * Set by each successful response and cleared by the scroll listener, so at most one follow-up
     * request is made per response.
     */
    boolean hasMore;
    LinearLayout loadingView;

    /**
     * Enqueues the request for the current page; the result arrives asynchronously in
     * TagsLoadCallback, not here.
     */
    final void loadTags() {
        Call<List<Tag>> call = repository.getTags(page, null, null, 1);
        Log.e("MakingRequest", "Url: " + call.request().url());
        call.enqueue(new TagsLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        repository = ApiClient.getClient().create(ApiService.class);
        recyclerView = (RecyclerView) view.findViewById(R.id.tagsRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TagsScrollListener(this, layoutManager));
        loadTags();
        return view;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
