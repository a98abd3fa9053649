/*
 * Shows the home feed of sections in a vertical RecyclerView with pull-to-refresh. Fetching goes
 * through SectionsFetcher, and its results come back through MixedContentListener;
 * MixedRefreshListener handles pull-to-refresh and MixedItemClickListener handles item taps. A
 * load starts at view creation when the forceload argument is set, or otherwise the first time the
 * fragment is visible to the user. dataLoaded stops the two paths from both loading.
 */
package com.melrafen.axadletimes.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.MainApplication;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.ContentAdapter;
import com.melrafen.axadletimes.models.section.Section;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.network.SectionsFetcher;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class MixedContentFragment extends Fragment {

    private static final Integer AD_INTERVAL = 6;
    /**
     * These lists are package-visible so the listener classes in this package can reach them;
     * items is the list given to ContentAdapter.
     */
    List<Section> posts = new ArrayList<>();
    List<Object> items = new ArrayList<>();
    ContentAdapter adapter;
    private CarouselView carouselView;
    /**
     * Read from the forceload argument in onCreate, which runs before onCreateView reads it.
     */
    private boolean forceLoad;
    /**
     * Set once a load has started, by either path, so later visibility changes do not fetch again.
     */
    private boolean dataLoaded;
    public SwipeRefreshLayout swipeRefreshLayout;

    public MixedContentFragment() {
        // Required empty public constructor
    }

    /**
     * The flag is stored in the arguments Bundle, so it survives the system recreating the
     * fragment.
     */
    public static MixedContentFragment newInstance(boolean forceLoad) {
        MixedContentFragment f = new MixedContentFragment();
        Bundle b = new Bundle();
        b.putBoolean("forceload", forceLoad);
        f.setArguments(b);
        return f;
    }

    final void loadPosts() {
        // The refresh spinner is shown before fetching; each call builds a new ApiService and
        // SectionsFetcher.
        swipeRefreshLayout.setRefreshing(true);
        ApiService service = ApiClient.getClient().create(ApiService.class);
        SectionsFetcher loader = new SectionsFetcher(service, getContext());
        loader.setListener(new MixedContentListener(this));
        loader.fetch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_mixed_content, container, false);
        // ButterKnife fills swipeRefreshLayout here, so this must run before its colours and
        // refresh listener are set.
        ButterKnife.bind(this, rootView);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        Log.e("Section Count", MainApplication.sections.size() + "");

        carouselView = (CarouselView) rootView.findViewById(R.id.mainCarouselView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_green_500), getResources().getColor(R.color.md_deep_purple_500), getResources().getColor(R.color.md_deep_orange_500), getResources().getColor(R.color.md_yellow_500));
        swipeRefreshLayout.setOnRefreshListener(new MixedRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ContentAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new MixedItemClickListener(this));
        if (forceLoad) {
            // Marking the data as loaded keeps setUserVisibleHint from starting a second fetch.
            dataLoaded = true;
            loadPosts();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            forceLoad = getArguments().getBoolean("forceload");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);

        // isVisible() is false until the view exists, so a hint that arrives earlier starts
        // nothing, and loadPosts is not called before swipeRefreshLayout is bound.
        if (isVisible() && isVisibleToUser && !dataLoaded) {
            loadPosts();
            dataLoaded = true;
        }
    }
}
