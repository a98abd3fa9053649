/*
 * Connects EndlessScrollListener to VideoListFragment: when more items are wanted it calls
 * loadMore unless a request is already running, and it returns add_items as the footer layout for
 * every position.
 */
package com.melrafen.axadletimes.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.others.EndlessScrollListener;

class VideoScrollListener extends EndlessScrollListener {
    final VideoListFragment fragment;

    VideoScrollListener(final VideoListFragment videoListFragment, final LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        fragment = videoListFragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!fragment.loading) fragment.loadMore();
    }

    @Override
    public int getFooterLayout(int position) {
        return R.layout.add_items;
    }
}
