/*
 * Shows categories in a two-column grid, filled once: the first time the fragment's view is shown
 * and the user is looking at it. With a network connection, a background task asks
 * CategoryPresenter to fetch the current page, and PostsLoadCallback is registered as the
 * presenter's listener. Offline, the stored list is read from CategoryDatabase off the main thread
 * and handed to showCategories on the main thread. The helper listeners built in onCreateView
 * share the package-private fields, and the visible flag (set in onResume, cleared in onPause)
 * gates every list update.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.SpacingItemDecoration;
import com.melrafen.axadletimes.adapters.CategoryAdapter;
import com.melrafen.axadletimes.adapters.ItemClickTouchListener;
import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.api.CategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {


    /**
     * The adapter is built over this exact list instance, so it is changed in place with clear and
     * addAll rather than reassigned.
     */
    List<Category> categories = new ArrayList<>();
    CategoryAdapter adapter;

    private CategoryPresenter categoryPresenter;
    private ApiService categoryService;
    /**
     * Set as soon as the first load is started; nothing in this class resets it, so later
     * visibility changes never start another load.
     */
    boolean dataRequested;

    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    LinearLayout loadingView;

    /**
     * Page number handed to the presenter before each fetch; starts at the first page.
     */
    int page = 1;
    int itemCount;
    /**
     * Set to 1 once a non-empty list has been shown.
     */
    int loadState;
    boolean visible;

    /**
     * Empty input changes nothing, so the spinner and loading view stay as they were, and results
     * that arrive while paused are dropped too. The list is replaced, but itemCount keeps a
     * running total: 10 items and then 8 leave the list at 8 and itemCount at 18.
     */
    private void showCategories(List<Category> categories) {
        if (categories.size() > 0) {
            if (visible) {
                this.categories.clear();
                this.itemCount += categories.size();
                if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                loadState = 1;
                this.categories.addAll(categories);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "Size: " + categories.size(), Toast.LENGTH_SHORT).show();
                Log.e("Category Database", "Setup complete");
            }
        }
    }


    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * Returns false both when there is no active network and when it exists but is not connected;
     * getActivity() must be non-null, so call it only while attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * setRetainInstance keeps this instance and its fields across configuration changes, while the
     * views, adapter and presenter are rebuilt here each time a view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        swipeRefreshLayout = view.findViewById(R.id.categorySwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_green_500),
                getResources().getColor(R.color.md_yellow_500), getResources().getColor(R.color.md_orange_500),
                getResources().getColor(R.color.md_deep_purple_500));
        recyclerView = view.findViewById(R.id.categoryRecyclerView);
        loadingView = view.findViewById(R.id.loadingView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // GridSpanSizeLookup decides how many of the two columns each position occupies.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(categories, getContext());
        recyclerView.scheduleLayoutAnimation();
        recyclerView.addOnScrollListener(new GridScrollListener(this, layoutManager));
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getContext(), recyclerView,
                new CategoryClickListener(this)));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), R.dimen.category_margin));
        recyclerView.setAdapter(adapter);


        // The presenter must exist before a prefetch task runs; setUserVisibleHint starts one only
        // when isVisible() is true, which needs the view created here.
        categoryService = ApiClient.getClient().create(ApiService.class);
        categoryPresenter = new CategoryPresenter(categoryService, getContext());
        categoryPresenter.setListener(new PostsLoadCallback(this));

        return view;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Clearing the flag makes showCategories ignore results that arrive while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        visible = true;
    }

    /**
     * Starts the one-time load only when the view is shown and the user is looking at it; the
     * network check chooses between the presenter fetch and the database read.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible()) {
            if (isVisibleToUser && !dataRequested) {
                if (isNetworkAvailable()) {
                    new CategoryPrefetchTask().execute();
                } else {
                    new LoadCategoriesTask().execute();
                }
                // Marked when a task is started, not when it finishes, so a failed load is not
                // retried from here.
                dataRequested = true;
            }
        }
    }

    /**
     * Returns nothing, so fetched categories reach the fragment only through the presenter's
     * listener.
     */
    class CategoryPrefetchTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            categoryPresenter.setPage(page);
            categoryPresenter.fetchCategories();
            return null;
        }
    }

    /**
     * onPostExecute runs on the main thread, where showCategories may touch views.
     */
    public class LoadCategoriesTask extends AsyncTask<Void, Integer, List<Category>> {
        @Override
        protected List<Category> doInBackground(Void... voids) {
            // Get the singleton
            CategoryDatabase database = CategoryDatabase.getInstance(getActivity());
            // Get categories from database
            List<Category> categories = database.categoryDao().getAll();
            // The logged count comes from the first query, while the list returned comes from a
            // second getAll call.
            Log.e("Category Database", "Fetched " + categories.size() + " categories");
            return database.categoryDao().getAll();
        }

        @Override
        protected void onPostExecute(List<Category> categories) {
            super.onPostExecute(categories);
            showCategories(categories);
        }
    }
}
