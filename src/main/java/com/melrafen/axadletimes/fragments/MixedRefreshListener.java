/*
 * On pull-to-refresh, empties MixedContentFragment's item list and notifies the adapter before
 * calling loadPosts, so the new response is not appended after the old items.
 */
package com.melrafen.axadletimes.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MixedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MixedContentFragment fragment;

    MixedRefreshListener(final MixedContentFragment mixedContentFragment) {
        fragment = mixedContentFragment;
    }

    @Override
    public void onRefresh() {
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadPosts();
    }
}
