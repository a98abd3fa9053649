/*
 * Sets up the YouTube player view with the activity itself as the listener. Once the player
 * reports it is ready, it loads the video named by the launching intent.
 */
package com.melrafen.axadletimes;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose id comes in the "video_id" extra.
 */
public class YouTubePlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_play);
        YouTubePlayerView playerView = findViewById(R.id.youtubePlayerView);
        playerView.initialize("YOUR_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A player restored from saved state keeps its earlier video, so only a fresh start loads
        // the id from the intent.
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("video_id"));
        }
    }
}
