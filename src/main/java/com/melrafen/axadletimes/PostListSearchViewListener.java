/*
 * Hides the activity's toolbarTitle while the search view is shown and makes it visible again when
 * the view closes.
 */
package com.melrafen.axadletimes;

import android.view.View;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Hides the toolbar title while the search view covers the toolbar.
 */
class PostListSearchViewListener implements MaterialSearchView.SearchViewListener {
    final PostListActivity activity;

    PostListSearchViewListener(PostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchViewShown() {
        // GONE rather than INVISIBLE, so the hidden title takes up no space.
        activity.toolbarTitle.setVisibility(View.GONE);
    }

    @Override
    public void onSearchViewClosed() {
        activity.toolbarTitle.setVisibility(View.VISIBLE);
    }
}
