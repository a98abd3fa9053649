package com.melrafen.axadletimes.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.TagsAdapter;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.tag.Tag;

import java.util.List;

/**
 * Tag list that fetches one page per request as the user scrolls, gated by hasMore.
 */
public class TagsFragment extends b.k.a.h {

    public static TagsFragment newInstance() {
        return new TagsFragment();
    }

    RecyclerView recyclerView;
    TagsAdapter adapter;
    /**
     * Created in a(). loadTags() must not run before that.
     */
    ApiService repository;
    int totalPages, totalCount;
    int page = 1;
    /**
     * false until the first successful response, so scrolling before then loads nothing.
     */
    boolean hasMore;
    LinearLayout loadingView;

    /**
     * Requests whatever page currently holds. TagsScrollListener advances page before calling
     * this.
     */
    final void loadTags() {
        g.b_2<List<Tag>> call = repository.getTags(page, null, null, 1);
        Log.e("MakingRequest", "Url: " + call.request().url());
        call.a(new TagsLoadCallback(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        repository = ApiClient.getClient().a(ApiService.class);
        recyclerView = (RecyclerView) view.findViewById(R.id.tagsRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(o(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TagsAdapter(o());
        recyclerView.setAdapter(adapter);
        recyclerView.a(new TagsScrollListener(this, layoutManager));
        // The first page is requested as soon as the view is built.
        loadTags();
        return view;
    }
    @Override
    public void ba() {
        super.ba();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        t();
    }
}
