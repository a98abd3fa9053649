/*
 * Opens DetailActivity, CommentActivity, WebViewActivity and OfflinePosts against the SiteServer
 * on port 8089. Its failNext makes the next request fail for the error-path tests. open waits
 * until the post body has reached the WebView before returning. comments goes through the post's
 * comments button. @Before also empties the saved-posts table through OfflinePostsTest.emptyTable,
 * so the download test starts with no rows.
 */
package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.fragments.RelatedPostsFragment;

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

/** Reading a post from the site's stand-in: the post, its related posts, comments, links, saving. */
@RunWith(RobolectricTestRunner.class)
public class PostReadingTest {
    private SiteServer site;

    @Before
    public void startSite() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
        OfflinePostsTest.emptyTable();
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    /** Opens a post with the extras a home-list tap puts, and waits for it to show. */
    private static DetailActivity open(Intent intent) {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        WebView content = activity.findViewById(R.id.postContent);
        // The post body arrives asynchronously. The first loadDataWithBaseURL call on postContent
        // marks the post as shown.
        Waiting.until(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    /**
     * Passes a fixed ARG_TITLE and date. After loading, the screen shows the server's title, not
     * "Title".
     */
    private static Intent byId(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("ARG_POSTID", id)
                .putExtra("ARG_TITLE", "Title").putExtra("ARG_DATESTRING", "2026-12-01T09:30:00");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostOpensByIdAndBySlug() {
        DetailActivity activity = open(byId(14));
        assertEquals("Harbour reopens after repairs", text(activity, R.id.postTitle));
        WebView content = activity.findViewById(R.id.postContent);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("More details will follow"));
        // The featured image keeps the transition name "featImg".
        assertEquals("featImg", activity.findViewById(R.id.featImg).getTransitionName());

        // Opens a post with no id, using only ARG_URL and ARG_SLUG, and the title still comes from
        // the server.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("ARG_URL", "http://localhost:8089/2026/11/council-approves-budget")
                .putExtra("ARG_SLUG", "council-approves-budget");
        assertEquals("Council approves next year's budget", text(open(link), R.id.postTitle));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndKeepsTheProgress() {
        // The next request gets a 500. The toast then carries the failure message, and the
        // progress view stays visible.
        site.failNext(500);
        // Built directly rather than through open, because open would wait for content that never
        // arrives.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, byId(14)).setup().get();
        Waiting.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: Failure requested by the test.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.postProgress).getVisibility());
    }

    @Test
    public void relatedPostsAreListedAndATapOpensOne() {
        DetailActivity activity = open(byId(14));
        RecyclerView related = activity.findViewById(R.id.relatedRecyclerView);
        // Related rows load separately from the post, so the test waits for at least one row. The
        // first row is post 12.
        Waiting.until(() -> related.getChildCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relatedPostsLayout).getVisibility());
        related.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("ARG_POSTID", 0));
    }

    @Test
    public void relatedPostsOfferAReloadWhenLoadingFails() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the next request fails. Because it is set before the fragment is added, the
        // fragment's first load is the one that fails.
        site.failNext(500);
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RelatedPostsFragment.newInstance(1, 14)).commitNow();
        View reload = host.findViewById(R.id.relatedReloadBtn);
        Waiting.until(() -> reload.getVisibility() == View.VISIBLE);
        // The retry is the second request, so it succeeds. The rows then appear and the reload
        // button is hidden.
        reload.performClick();
        RecyclerView related = host.findViewById(R.id.relatedRecyclerView);
        Waiting.until(() -> related.getChildCount() > 0);
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** Taps a post's comments button and starts what the tap asks for. */
    private static CommentActivity comments(int postId) {
        DetailActivity activity = open(byId(postId));
        activity.findViewById(R.id.commentsBtn).performClick();
        // Builds CommentActivity from the intent the comments button started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void commentsAreListedAndOneIsPostedWhenOpen() {
        CommentActivity activity = comments(14);
        Waiting.until(() -> activity.findViewById(R.id.commentsProgress).getVisibility() == View.GONE);
        // The list's child count is asserted as four once the progress view is gone.
        assertEquals(1 + 3, ((ViewGroup) activity.findViewById(R.id.commentsList)).getChildCount());
        // findViewById returns the first commentContent view, so this reads the top comment.
        assertEquals("The new pier looks great.", text(activity, R.id.commentContent));

        ((EditText) activity.findViewById(R.id.commentName)).setText("Kim");
        ((EditText) activity.findViewById(R.id.commentText)).setText("Lovely news.");
        activity.findViewById(R.id.sendComment).performClick();
        // Posting ends with the "Comment sent" toast. The top comment then shows the new text, so
        // a posted comment is listed first.
        Waiting.until(() -> "Comment sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Lovely news.", text(activity, R.id.commentContent));
    }

    @Test
    public void closedCommentsOfferNoForm() {
        // Post 13 has comments closed: the form is hidden and the closed notice is shown.
        CommentActivity activity = comments(13);
        assertEquals(View.GONE, activity.findViewById(R.id.commentForm).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.commentsClosed).getVisibility());
    }

    @Test
    public void aLinkInThePostOpensTheWebView() {
        DetailActivity activity = open(byId(14));
        WebView content = activity.findViewById(R.id.postContent);
        String url = "http://localhost:8089/about/";
        // Reports a tap on a site link to the page's WebViewClient, which starts WebViewActivity
        // instead of loading the link in place.
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, OfflinePostsTest.tap(url));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // WebViewActivity loads the URL it was passed.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aDownloadedPostIsListedOfflineAndASwipeDeletesIt() {
        DetailActivity activity = open(byId(14));
        // The download button is inside the options panel, which this click opens. Downloading
        // closes the panel again.
        activity.findViewById(R.id.optionsBtn).performClick();
        activity.findViewById(R.id.downloadBtn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.postOptions).getVisibility());
        // Saving happens off the main thread, so the test waits until the table holds the post.
        Waiting.until(() -> OfflinePostsTest.stored().size() == 1);

        OfflinePosts offline = Robolectric.buildActivity(OfflinePosts.class).setup().get();
        RecyclerView list = offline.findViewById(R.id.offlineRecyclerView);
        Waiting.until(() -> list.getChildCount() == 1);
        assertEquals("Harbour reopens after repairs", text(offline, R.id.postItemTitle));
        // Calls itemSwiped directly, as a left swipe on row 0 would. The delete finishes
        // asynchronously, so the test waits for an empty table.
        offline.itemSwiped(0, ItemTouchHelper.LEFT);
        Waiting.until(() -> OfflinePostsTest.stored().isEmpty());
    }
}
