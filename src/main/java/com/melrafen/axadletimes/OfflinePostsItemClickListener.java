package com.melrafen.axadletimes;

import android.content.Intent;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

/**
 * A tap on a saved post opens it in PostViewPagerActivity, which pages through all saved posts
 * from there.
 */
class OfflinePostsItemClickListener implements OnClickListener {
    private final OfflinePosts activity;

    OfflinePostsItemClickListener(OfflinePosts activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        MainApplication.postList.clear();
        MainApplication.postList.addAll(activity.posts);
        MainApplication.viewingPost = true;
        Intent intent = new Intent(activity, PostViewPagerActivity.class);
        intent.putExtra("index", position);
        activity.startActivity(intent);
        return true;
    }
}
