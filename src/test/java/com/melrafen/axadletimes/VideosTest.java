/*
 * Starts PostListActivity in its video mode against a SiteServer that serves
 * stubs/server/site.json on port 8089. It checks the channel's playlist list, the token paging of
 * a playlist's videos, and what a video tap starts. Each test builds an intent, and videos()
 * launches the activity with youtubeFrag set and waits for the video recycler to appear. The row
 * helpers rows, title, tap and scrollUntil come from PostListsTest. A fresh server is started
 * before each test and shut down after it, which frees the port for the next test.
 */
package com.melrafen.axadletimes;

import static com.melrafen.axadletimes.PostListsTest.rows;
import static com.melrafen.axadletimes.PostListsTest.scrollUntil;
import static com.melrafen.axadletimes.PostListsTest.tap;
import static com.melrafen.axadletimes.PostListsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sitestandin.SiteServer;

/** The channel's playlists, a playlist's videos, and playing one, against the YouTube stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Used to give each launch intent its target class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SiteServer site;
    /**
     * Kept after launch so that a test can read the activity started by a tap from this activity's
     * shadow.
     */
    private PostListActivity activity;

    @Before
    public void startSite() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    /** PostListActivity as the Videos menu entry starts it, or as a playlist tap does. */
    private RecyclerView videos(Intent intent) {
        // setup() runs the activity through its lifecycle, but the recycler can appear only later,
        // which is why the wait follows.
        activity = Robolectric.buildActivity(PostListActivity.class,
                intent.setClass(app, PostListActivity.class).putExtra("youtubeFrag", true)).setup().get();
        // The wait idles the main looper between checks, so work posted by the activity gets to
        // run.
        Waiting.until(() -> activity.findViewById(R.id.playlistVideosRecyclerview) != null);
        return activity.findViewById(R.id.playlistVideosRecyclerview);
    }

    private static Intent playlist(String id) {
        // Video mode takes the yt_videos flag together with the playlist id it should list.
        return new Intent().putExtra("yt_videos", true).putExtra("playlistId", id);
    }

    @Test
    public void thePlaylistsScreenListsTheChannelsPlaylists() {
        // Playlist mode takes the yt_playlist flag and the channel id from AppConstants.
        RecyclerView list = videos(new Intent().putExtra("yt_playlist", true)
                .putExtra("chanelId", AppConstants.CHANNEL_ID));
        // The server's data for this channel holds two playlists.
        Waiting.until(() -> rows(list) == 2);
        assertEquals("Weekly news round-up", title(list, 0, R.id.videoTitle));
        assertEquals("Match highlights", title(list, 1, R.id.videoTitle));

        // A tap on a playlist starts a new PostListActivity in video mode for that playlist. Under
        // Robolectric the start is only recorded, and it is read back from the shadow.
        tap(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("youtubeFrag", false));
        assertTrue(next.getBooleanExtra("yt_videos", false));
        assertEquals("PLstandinSport002", next.getStringExtra("playlistId"));
    }

    @Test
    public void aPlaylistShowsItsVideosAndPagesByTokenUntilThereIsNone() {
        RecyclerView list = videos(playlist("PLstandinNews0001"));
        // The first page holds 20 videos.
        Waiting.until(() -> rows(list) == 20);
        assertEquals("Weekly round-up, part 1", title(list, 0, R.id.videoTitle));

        // scrollUntil keeps scrolling until 25 rows are loaded, so the second page adds 5 videos
        // and brings in "part 25".
        scrollUntil(list, 25);
        assertEquals("Weekly round-up, part 25", title(list, 24, R.id.videoTitle));

        // The last page carried no token: scrolling on asks for nothing more.
        ShadowToast.reset();
        // Scrolling back to the top and then to the end again re-runs the end-of-list check once
        // more. Idling the looper lets any load it triggers finish before the asserts.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        // With no toast shown and the count still 25, no further page was added.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(25, rows(list));
    }

    @Test
    public void aTapOnAVideoPlaysIt() {
        // This playlist holds three videos.
        RecyclerView list = videos(playlist("PLstandinSport002"));
        Waiting.until(() -> rows(list) == 3);

        // A tap on the third row starts the player with that video's id.
        tap(list, 2);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid00103", play.getStringExtra("video_id"));

        // The player is built with the exact intent the tap produced, so it reads the same
        // video_id extra.
        YouTubePlayActivity player = Robolectric.buildActivity(YouTubePlayActivity.class, play).setup().get();
        View playerView = player.findViewById(R.id.youtubePlayerView);
        // The player view's first child is a TextView whose text is "Video " followed by the id it
        // was given.
        assertEquals("Video vid00103", ((TextView) ((ViewGroup) playerView).getChildAt(0)).getText().toString());
    }
}
