/*
 * Appends a loaded ContentResponse to MixedContentFragment's shared item list as the header, then
 * the posts, then the add-button marker, and notifies the adapter once at the end; on error it
 * only stops the refresh spinner.
 */
package com.melrafen.axadletimes.fragments;

import com.melrafen.axadletimes.adapters.ContentAdapter;
import com.melrafen.axadletimes.models.content.ContentResponse;
import com.melrafen.axadletimes.network.SectionsFetcher.ContentLoadListener;

class MixedContentListener implements ContentLoadListener {
    final MixedContentFragment fragment;

    MixedContentListener(final MixedContentFragment mixedContentFragment) {
        fragment = mixedContentFragment;
    }

    @Override
    public void onContentLoaded(ContentResponse response) {
        // Only a load that came from a pull-to-refresh disables the gesture afterwards, so it
        // cannot be pulled again; other loads leave it enabled.
        if(fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.swipeRefreshLayout.setEnabled(false);
        }
        // Items are appended, not replaced; MixedRefreshListener clears the list before reloading
        // so a refresh does not duplicate them.
        fragment.items.add(response.getHeader());
        fragment.items.addAll(response.getPosts());
        // The add card (ContentAdapter's Integer row) ends the list and opens AddContentActivity.
        fragment.items.add(ContentAdapter.ADD_BUTTON);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMessage) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
