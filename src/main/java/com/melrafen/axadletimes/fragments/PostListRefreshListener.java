/*
 * Handles pull-to-refresh for PostListFragment: with a network and canRefresh set, it resets to
 * page 1 and reloads the posts; without a network it shows a toast and stops the spinner.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PostListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostListFragment fragment;

    PostListRefreshListener(final PostListFragment postListFragment) {
        fragment = postListFragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.isNetworkAvailable()) {
            // When canRefresh is false nothing is started and the spinner is left as it is.
            if (fragment.canRefresh) {
                fragment.page = 1;
                fragment.new LoadPostsTask().execute();
            }
        } else {
            Toast.makeText(fragment.getContext(), "No network available", Toast.LENGTH_SHORT).show();
            if (fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
