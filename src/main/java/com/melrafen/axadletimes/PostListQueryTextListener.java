package com.melrafen.axadletimes;

import com.melrafen.axadletimes.fragments.PostListFragment;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * A query submitted in the search view replaces the screen's list with that query's posts.
 */
class PostListQueryTextListener implements MaterialSearchView.OnQueryTextListener {
    final PostListActivity activity;

    PostListQueryTextListener(PostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.toolbarTitle.setText(query);
        activity.replaceFragment(R.id.postListFrame, PostListFragment.newInstance(null, query, null, 0, true), "MyTag", null);
        // false lets the search view close.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
