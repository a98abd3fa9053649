package com.melrafen.axadletimes;

import android.view.View;

/**
 * The toolbar's back arrow: closes the post list.
 */
class PostListNavigationListener implements View.OnClickListener {
    final PostListActivity activity;

    PostListNavigationListener(PostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
