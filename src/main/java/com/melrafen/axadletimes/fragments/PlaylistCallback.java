package com.melrafen.axadletimes.fragments;

import com.melrafen.axadletimes.models.playlist.PlaylistResponse;

class PlaylistCallback implements g.d_2<PlaylistResponse> {
    final VideoListFragment fragment;

    PlaylistCallback(final VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void a(g.b_2<PlaylistResponse> call, g.u<PlaylistResponse> response) {
        // Cleared first, for every response, so the scroll listener can ask for more even when the
        // body is null.
        fragment.loading = false;
        if (response.a() != null) {
            // Each page's token replaces the previous one. A null or empty token stops loadMore
            // from requesting further pages.
            fragment.setNextPageToken(response.a().getNextPageToken());
            if (response.a().getItems() != null) {
                fragment.videos.addAll(response.a().getItems());
            }
            fragment.adapter.d();
        }
        if (response.a() != null && response.a().getItems() != null
                && (response.a().getItems().size() - 1) >= 0) {
            new StringBuilder().append("onResponse: ");
            response.a().getItems().get(0).getSnippet().getThumbnails();
            // Always ends in a NullPointerException
            throw null;
        }
    }

    @Override
    public void a(g.b_2<PlaylistResponse> call, Throwable throwable) {

    }
}
