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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.database.PostsDatabase;
import com.melrafen.axadletimes.model.PostItem;
import com.melrafen.axadletimes.model.entity.Post;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists posts stored in the local database. A swiped row is removed from the list and deleted from
 * the database.
 */
public class OfflinePosts extends AppCompatActivity implements c.c.b.a.b_2, c.c.b.d.b_2.a_2 {

    public RecyclerView recyclerView;
    Toolbar toolbar;
    LinearLayoutManager layoutManager;
    c.c.a.e_2 adapter;
    c.c.a.a.a_2 selection = new c.c.a.a.a_2<>();
    public SwipeRefreshLayout swipeRefreshLayout;

    private ItemTouchHelper itemTouchHelper;


    private c.c.b.a.c_2 swipeCallback;
    List<Post> posts = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that custom fonts apply to the views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppConstants.init(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_posts);

        // Assigns recyclerView, swipeRefreshLayout and toolbar. Every use below depends on this
        // running after setContentView.
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);

        //Initializing ToolBar
        getSupportActionBar().a("");
        getSupportActionBar().d(true);
        getSupportActionBar().b(getResources().getDrawable(R.drawable.ic_chevron_left));
        toolbar.setNavigationOnClickListener(new OfflinePostsNavigationListener(this));

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.md_green_500), getResources().getColor(R.color.md_deep_purple_500), getResources().getColor(R.color.md_deep_orange_500), getResources().getColor(R.color.md_yellow_500));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_from_bottom);

        c.c.c.b_2 deleteButton = new c.c.c.b_2(this);
        deleteButton.a("Delete");
        deleteButton.f(Color.RED);
        deleteButton.p(24);

        c.c.c.b_2 saveButton = new c.c.c.b_2(this);
        saveButton.a("Save");
        saveButton.f(Color.GREEN);
        saveButton.p(24);


        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLayoutAnimation(controller);

        adapter = c.c.a.e_2.a(selection);
        adapter.b(true);
        adapter.a(new OfflinePostsItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        c.c.b.d.c_2 swipeCallback = new c.c.b.d.c_2(this, this, deleteButton, 4, b.h.a.a_2.a(this, R.color.md_red_600));
        swipeCallback.b(b.h.a.a_2.a(this, R.color.md_red_600));
        swipeCallback.a(saveButton);
        this.swipeCallback = swipeCallback;


        itemTouchHelper = new ItemTouchHelper(swipeCallback);

        itemTouchHelper.attachToRecyclerView(recyclerView);


        // Posts are read on a background thread, so the list starts empty and rows appear only
        // when onPostExecute adds them.
        new LoadPostsTask().execute();

    }

    @Override
    public void a(int fromPosition, int toPosition) {

    }

    @Override
    public boolean b(int fromPosition, int toPosition) {
        c.c.b.e.a_2.a(selection, fromPosition, toPosition);
        return true;
    }

    // A swiped item is removed from the list and deleted from the database
    @Override
    public void c(int position, int direction) {
        // The same position indexes both selection and posts. This holds only while both are
        // filled in the same order, as LoadPostsTask does, and shrink together.
        selection.c(position);
        // posts.remove returns the removed Post, which is the one handed to the delete task.
        new OfflinePosts.DeletePostTask().execute(posts.remove(position));
    }

    /**
     * Deletes a single post off the main thread. Only posts[0] is used.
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
     * Reads every stored post off the main thread, then fills posts and selection on the main
     * thread.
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
            if (swipeRefreshLayout.b()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Items are appended, not replaced, so each run adds to what is already listed. posts
            // and selection receive the same items in the same order.
            posts.addAll(postList);
            for (Post p : postList) {
                selection.a(new PostItem(p, getApplicationContext(), 2));
            }
            Log.e("PostsDao", "Fetched posts " + postList.size());
        }
    }
}
