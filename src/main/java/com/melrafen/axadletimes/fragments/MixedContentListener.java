package com.melrafen.axadletimes.fragments;

import com.melrafen.axadletimes.models.content.ContentResponse;
import com.melrafen.axadletimes.network.SectionsFetcher.ContentLoadListener;

class MixedContentListener implements ContentLoadListener {
    final MixedContentFragment fragment;

    MixedContentListener(final MixedContentFragment mixedContentFragment) {
        fragment = mixedContentFragment;
    }

    @Override
    public void onContentLoaded(ContentResponse response) {
        // Ending a refresh also disables the gesture, so a swipe cannot refresh again after this
        // load.
        if(fragment.swipeRefreshLayout.b()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.swipeRefreshLayout.setEnabled(false);
        }
        // Each response adds its header and then its posts, so across loads the list reads header,
        // posts, header, posts.
        fragment.items.add(response.getHeader());
        fragment.items.addAll(response.getPosts());
        fragment.adapter.d();
    }

    @Override
    public void onError(String errorMessage) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
