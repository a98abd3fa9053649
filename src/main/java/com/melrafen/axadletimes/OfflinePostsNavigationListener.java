package com.melrafen.axadletimes;

import android.view.View;

/**
 * The offline list's toolbar back arrow: goes back.
 */
class OfflinePostsNavigationListener implements View.OnClickListener {
    private final OfflinePosts activity;

    OfflinePostsNavigationListener(OfflinePosts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
