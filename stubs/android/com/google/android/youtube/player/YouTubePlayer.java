// Stand-in for the YouTube Android Player API's YouTubePlayer, written for this project because no
// package registry here serves that library. Only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video and starts playing it. */
    void loadVideo(String videoId);

    /** What a player is initialized from: a YouTubePlayerView. */
    interface Provider {
    }

    /** Told when the player is ready. The stand-in never fails to initialize. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }
}
