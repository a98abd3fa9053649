/*
 * Shows posts saved in the local PostsDatabase as a vertical list whose rows can be dragged to
 * reorder and swiped to delete. onCreate binds the views, sets up the toolbar, adapter and
 * ItemTouchHelper, and then starts LoadPostsTask. That task reads every post on a background
 * thread and, back on the main thread, appends each one to posts and, as a PostItem row, to
 * selection. itemSwiped treats a position as naming the same post in both lists: it removes that
 * row and hands the removed Post to DeletePostTask, which deletes it off the main thread.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.database.PostsDatabase;
import com.melrafen.axadletimes.model.PostItem;
import com.melrafen.axadletimes.models.post.Post;

import java.util.ArrayList;
import java.util.List;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeDragCallback;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;
import com.mikepenz.iconics.IconicsDrawable;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OfflinePosts extends AppCompatActivity implements ItemTouchCallback, SimpleSwipeCallback.ItemSwipeCallback {

    public RecyclerView recyclerView;
    Toolbar toolbar;
    LinearLayoutManager layoutManager;
    FastAdapter adapter;
    /**
     * Item adapter holding the rows on screen; FastAdapter wraps it in onCreate, and drags, swipes
     * and loads all change it directly.
     */
    ItemAdapter selection = new ItemAdapter<>();
    public SwipeRefreshLayout swipeRefreshLayout;

    private ItemTouchHelper itemTouchHelper;


    /**
     * Set from the local callback built in onCreate; until that assignment the local variable of
     * the same name shadows this field.
     */
    private SimpleDragCallback swipeCallback;
    /**
     * Post entities in load order, kept beside selection so a swiped position can be turned back
     * into the entity to delete.
     */
    List<Post> posts = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so custom fonts apply to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConstants.init(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_posts);

        // Fills recyclerView, swipeRefreshLayout and toolbar through OfflinePosts_ViewBinding; all
        // the code below uses those fields, so it must run first.
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);

        //Initializing ToolBar
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        toolbar.setNavigationOnClickListener(new OfflinePostsNavigationListener(this));

        // Colours the refresh spinner cycles through while swipeRefreshLayout is refreshing.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_green_500), getResources().getColor(R.color.md_deep_purple_500), getResources().getColor(R.color.md_deep_orange_500), getResources().getColor(R.color.md_yellow_500));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_from_bottom);

        // Text drawables drawn behind a row while it is swiped: a red "Delete" and a green "Save",
        // each 24dp.
        IconicsDrawable deleteButton = new IconicsDrawable(this);
        deleteButton.iconText("Delete");
        deleteButton.color(Color.RED);
        deleteButton.sizeDp(24);

        IconicsDrawable saveButton = new IconicsDrawable(this);
        saveButton.iconText("Save");
        saveButton.color(Color.GREEN);
        saveButton.sizeDp(24);


        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLayoutAnimation(controller);

        // Rows are selectable, and taps go to OfflinePostsItemClickListener.
        adapter = FastAdapter.with(selection);
        adapter.withSelectable(true);
        adapter.withOnClickListener(new OfflinePostsItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        // deleteButton is drawn on a red background for left swipes; the right-swipe background is
        // red too, with saveButton on top of it.
        SimpleSwipeDragCallback swipeCallback = new SimpleSwipeDragCallback(this, this, deleteButton, ItemTouchHelper.LEFT, ContextCompat.getColor(this, R.color.md_red_600));
        swipeCallback.withBackgroundSwipeRight(ContextCompat.getColor(this, R.color.md_red_600));
        swipeCallback.withLeaveBehindSwipeRight(saveButton);
        this.swipeCallback = swipeCallback;


        // The helper sends drag steps to itemTouchOnMove and finished swipes to itemSwiped,
        // because this activity is passed as both callbacks.
        itemTouchHelper = new ItemTouchHelper(swipeCallback);

        itemTouchHelper.attachToRecyclerView(recyclerView);


        // Loading is asynchronous, so the list stays empty until LoadPostsTask's onPostExecute
        // runs on the main thread.
        new LoadPostsTask().execute();

    }

    /**
     * Nothing to do on drop, because itemTouchOnMove has already moved the row at each step of the
     * drag.
     */
    @Override
    public void itemTouchDropped(int fromPosition, int toPosition) {

    }

    @Override
    public boolean itemTouchOnMove(int fromPosition, int toPosition) {
        // Moves the row within selection at each drag step; returning true tells ItemTouchHelper
        // that the move took place.
        DragDropUtil.onMove(selection, fromPosition, toPosition);
        return true;
    }

    // A swiped item is removed from the list and deleted from the database
    @Override
    public void itemSwiped(int position, int direction) {
        selection.remove(position);
        // posts.remove returns the entity at the same position, and that entity is what the
        // background task deletes.
        new OfflinePosts.DeletePostTask().execute(posts.remove(position));
    }

    /**
     * Deletes only posts[0] through the DAO on a background thread; any further arguments are
     * ignored.
     */
    public class DeletePostTask extends AsyncTask<Post, Void, Void> {
        @Override
        protected Void doInBackground(Post... posts) {
            PostsDatabase db = PostsDatabase.getInstance(getApplicationContext());
            db.postDao().delete(posts[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Reads all stored posts off the main thread and fills both lists on the main thread.
     */
    public class LoadPostsTask extends AsyncTask<Void, Integer, List<Post>> {
        @Override
        protected List<Post> doInBackground(Void... voids) {
            PostsDatabase db = PostsDatabase.getInstance(getApplicationContext());
            Log.e("PostsDao", "Fetching posts");
            return db.postDao().getAll();
        }

        @Override
        protected void onPostExecute(final List<Post> postList) {
            super.onPostExecute(postList);
            // Stops the spinner only if a refresh gesture had started it.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Adds to whatever is already held; neither list is cleared first.
            posts.addAll(postList);
            for (Post p : postList) {
                // Each Post becomes a PostItem row, in the same order as the entries just added to
                // posts.
                selection.add(new PostItem(p, getApplicationContext(), 2));
            }
            Log.e("PostsDao", "Fetched posts " + postList.size());
        }
    }
}
