/*
 * Handles taps on VideoListFragment's list: a click opens YouTubePlayActivity with the tapped
 * item's video id as video_id, and a long click only shows a toast with the position.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.YouTubePlayActivity;
import com.melrafen.axadletimes.others.RecyclerItemClickListener.OnItemClickListener;

class VideoItemClickListener implements OnItemClickListener {
    final VideoListFragment fragment;

    VideoItemClickListener(final VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(fragment.getContext(), YouTubePlayActivity.class);
        // Position i indexes the fragment's videos list directly, so the adapter must show that
        // list in the same order.
        intent.putExtra("video_id", fragment.videos.get(i).getContentDetails().getVideo());
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i) {
        Toast.makeText(fragment.getContext(), "CLicked " + i, Toast.LENGTH_SHORT).show();
    }
}
