/*
 * Handles one playlist page for VideoListFragment: it clears the loading flag, stores the next
 * page token, appends the returned items to the shared video list and notifies the adapter.
 */
package com.melrafen.axadletimes.fragments;

import android.util.Log;

import com.melrafen.axadletimes.models.playlist.PlaylistResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PlaylistCallback implements Callback<PlaylistResponse> {
    final VideoListFragment fragment;

    PlaylistCallback(final VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
        // Cleared before the body is checked, so the scroll listener may request again even when
        // the body is empty.
        fragment.loading = false;
        if (response.body() != null) {
            // A null token, which the last page can return, makes loadMore stop requesting.
            fragment.setNextPageToken(response.body().getNextPageToken());
            if (response.body().getItems() != null) {
                fragment.videos.addAll(response.body().getItems());
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Logs the first item's medium thumbnail URL; the size check amounts to size >= 1.
        if (response.body() != null && response.body().getItems() != null
                && (response.body().getItems().size() - 1) >= 0) {
            Log.d("PlaylistCallback", "onResponse: "
                    + response.body().getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl());
        }
    }

    @Override
    public void onFailure(Call<PlaylistResponse> call, Throwable throwable) {

    }
}
