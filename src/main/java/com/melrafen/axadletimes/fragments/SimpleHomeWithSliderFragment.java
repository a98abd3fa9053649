/*
 * Home screen: a post list with a five-page image carousel on top, native ads mixed into the list,
 * and a banner ad. PostLoader runs in a background task and reports to HomeLoadCallback, which
 * fills sliderPosts, listPosts and the adapter-backing items list. HomeScrollListener asks for
 * further pages, and the click listeners open the detail screen. The items list is changed by both
 * the post callback and the native ad loader. resumed gates callbacks, while loadStarted and a
 * static app flag decide when a first load starts.
 */
package com.melrafen.axadletimes.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.Config;
import com.melrafen.axadletimes.MainApplication;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.adapters.PostAdapter;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.api.PostLoader;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleHomeWithSliderFragment extends Fragment {

    private String category, searchQuery, excludeQuery;
    private Integer tags;
    private boolean forceLoad;

    /**
     * Packs the filters into arguments read back in onCreate; tags is unboxed for putInt, so a
     * null tags throws NullPointerException.
     */
    public static SimpleHomeWithSliderFragment newInstance(String category, String query, String exclude, Integer tags, boolean force) {

        Bundle args = new Bundle();
        args.putString("arg_category", category);
        args.putString("arg_exclude", exclude);
        args.putString("arg_search", query);
        args.putBoolean("arg_force", force);
        args.putInt("tags", tags);
        SimpleHomeWithSliderFragment fragment = new SimpleHomeWithSliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    RelativeLayout loadingMoreView;
    PostAdapter adapter;
    /**
     * Backs the adapter: posts plus native ads inserted by loadNativeAds, in display order.
     */
    List<Object> items = new ArrayList<>();

    LinearLayout loadingView;
    PostLoader postLoader;
    int totalPages;
    AdLoader adLoader;
    List<Post> listPosts = new ArrayList<>();
    /**
     * Carousel posts; filled up to five by the load callback, which never clears it.
     */
    List<Post> sliderPosts = new ArrayList<>();
    LinearLayoutManager layoutManager;
    int page = 1;

    boolean resumed;

    /**
     * Index in items for the next native ad; advances by 5 after each insert.
     */
    private int nextAdPosition = 1;
    boolean loadStarted;

    /**
     * Requests two native ads when Config enables ads. Each arriving ad is inserted at
     * nextAdPosition only while the loader still reports loading and items is longer than that
     * index. For example, with 10 posts the ads go to index 1 and then 6, and each insert pushes
     * later entries down one.
     */
    final void loadNativeAds() {
        if (Config.adsEnabled) {
            final AdLoader.Builder builder = new AdLoader.Builder(getActivity(),
                    getResources().getString(R.string.admob_native_unit_id));

            builder.forUnifiedNativeAd(nativeAd -> {
                Log.e("MakingRequest", "Loaded ad");
                // Show the ad.
                if (adLoader.isLoading()) {
                    if (items.size() > nextAdPosition) {
                        items.add(nextAdPosition, nativeAd);
                        adapter.notifyItemInserted(nextAdPosition);
                        nextAdPosition = nextAdPosition + 5;
                    }
                    Log.e("MakingRequest", "Loading more");
                } else {
                    Log.e("MakingRequest", "All loaded");
                }

            });
            builder.withAdListener(new AdErrorListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            adLoader = builder.build();
            adLoader.loadAds(new AdRequest.Builder().build(), 2);
        }
    }

    CarouselView carouselView;
    ViewListener sliderListener = new SliderViewListener(this);

    /**
     * The carousel asks sliderListener for 5 pages, each read from sliderPosts by index. The load
     * callback calls this only when sliderPosts is non-empty, and it fills the slider only from
     * batches of more than five, so sliderPosts then holds exactly five.
     */
    final void showSlider() {
        carouselView.setVisibility(View.VISIBLE);
        carouselView.setViewListener(sliderListener);
        carouselView.setPageCount(5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_home_with_slider, container, false);

        // ButterKnife assigns carouselView here, which showSlider relies on.
        ButterKnife.bind(this, view);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_from_bottom);
        layoutManager = new LinearLayoutManager(getContext());
        loadingView = (LinearLayout) view.findViewById(R.id.loadingView);
        loadingMoreView = (RelativeLayout) view.findViewById(R.id.loadingMoreView);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.simpleHomeRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutAnimation(controller);

        adapter = new PostAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
        // Ads that arrive before any posts load meet an empty items list and are dropped by the
        // size check.
        loadNativeAds();
        recyclerView.addOnScrollListener(new HomeScrollListener(this, layoutManager));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new HomeItemClickListener(this)));

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Create instance of postLoader, set callback and load posts into the list
        postLoader = new PostLoader(apiService, getContext());
        postLoader.setCallback(new HomeLoadCallback(this));
        // homeLoaded is static, so only the first home fragment in the process loads here unasked;
        // later ones load only with forceLoad or when they become visible.
        if (!MainApplication.homeLoaded) {
            MainApplication.homeLoaded = true;
            loadStarted = true;
            Toast.makeText(getContext(), "Loading", Toast.LENGTH_SHORT).show();
            new LoadPostsTask().execute(page);
        } else if (forceLoad) {
            new LoadPostsTask().execute(page);
        }

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdViewListener(this, adView));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every filter stays null and forceLoad stays false.
        if (getArguments() != null) {
            category = getArguments().getString("arg_category");
            searchQuery = getArguments().getString("arg_search");
            tags = getArguments().getInt("tags");
            excludeQuery = getArguments().getString("arg_exclude");
            forceLoad = getArguments().getBoolean("arg_force");
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Starts the first load once the fragment is visible and shown to the user, unless loadStarted
     * shows a load already began.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(true);
        if (isVisible()) {
            if (isVisible) {
                if (!loadStarted) {
                    Toast.makeText(getContext(), "Loading", Toast.LENGTH_SHORT).show();
                    new LoadPostsTask().execute(page);
                    loadStarted = true;
                }
            }
        }
    }

    /**
     * Sets the page and filters on postLoader and runs load off the main thread; results arrive
     * through the callback set in onCreateView.
     */
    class LoadPostsTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            Log.e("Site URL", ApiClient.BASE_URL);
            postLoader.setPage(integers[0]);
            postLoader.setTags(tags);
            postLoader.setCategory(category);
            postLoader.setSearch(searchQuery);
            postLoader.setExclude(excludeQuery);
            postLoader.load();
            return null;
        }
    }
}
