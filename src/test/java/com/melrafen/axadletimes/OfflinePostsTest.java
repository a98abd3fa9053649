/*
 * Reads posts saved in PostsDatabase with no SiteServer started, through OfflinePosts,
 * PostViewPagerActivity and ImageViewerActivity. savePosts empties the table and inserts two
 * posts: the first holds two linked images, the second only a paragraph. openFirst taps the first
 * row of the offline list and builds the pager from the intent that tap started. The
 * package-visible helpers emptyTable, stored and tap are also used by PostReadingTest.
 */
package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrafen.axadletimes.database.PostDao;
import com.melrafen.axadletimes.database.PostsDatabase;
import com.melrafen.axadletimes.models.post.Comment;
import com.melrafen.axadletimes.models.post.Item;
import com.melrafen.axadletimes.models.post.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Saved posts, read with no server running. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePostsTest {
    /**
     * No server runs in this class. These URLs are only compared as strings in the image viewer's
     * extras.
     */
    private static final String IMAGE_1 = "http://localhost:8089/media/a.jpg";
    private static final String IMAGE_2 = "http://localhost:8089/media/b.png";

    private static PostDao dao() {
        return PostsDatabase.getInstance(RuntimeEnvironment.getApplication()).postDao();
    }

    /**
     * Clears every table of the posts database on a worker thread, because Room rejects
     * clearAllTables on the main thread.
     */
    static void emptyTable() throws Exception {
        Waiting.onWorker(() -> { PostsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables(); return null; });
    }

    /**
     * All saved posts. Checked exceptions become AssertionError so this can run inside a
     * Waiting.until lambda.
     */
    static List<Post> stored() {
        try {
            return Waiting.onWorker(() -> dao().getAll());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a link, as the WebView reports it. */
    static WebResourceRequest tap(String url) {
        // Describes a main-frame GET request with a user gesture that is not a redirect, with no
        // request headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Builds a Post with only id, title and rendered content set. The title goes into an Item's
     * value and the content into a Comment's rendered field.
     */
    private static Post post(int id, String title, String content) {
        Post post = new Post();
        post.setId(id);
        Item item = new Item();
        item.setValue(title);
        post.setTitle(item);
        Comment body = new Comment();
        body.setRendered(content);
        post.setContent(body);
        return post;
    }

    @Before
    public void savePosts() throws Exception {
        emptyTable();
        Waiting.onWorker(() -> {
            // Both anchors link to absolute image URLs. The second img uses a relative src, yet
            // the viewer assertions expect IMAGE_2 as image_1.
            dao().insert(post(31, "First saved", "<a href=\"" + IMAGE_1 + "\"><img src=\"" + IMAGE_1 + "\"></a>"
                    + "<a href=\"" + IMAGE_2 + "\"><img src=\"/media/b.png\"></a>"), post(32, "Second saved", "<p>Text</p>"));
            // The lambda is a value-returning task, so it returns null after the insert.
            return null;
        });
    }

    /** Taps the first saved post and opens the pager the tap starts. */
    private static PostViewPagerActivity openFirst() {
        OfflinePosts offline = Robolectric.buildActivity(OfflinePosts.class).setup().get();
        RecyclerView list = offline.findViewById(R.id.offlineRecyclerView);
        // Waits until both saved rows are laid out, because the list loads from the database
        // asynchronously.
        Waiting.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(offline).getNextStartedActivity();
        // Tapping the first row passes index 0, so the pager opens at that post.
        assertEquals(0, intent.getIntExtra("index", -1));
        return Robolectric.buildActivity(PostViewPagerActivity.class, intent).setup().get();
    }

    /** The page on show: the one resumed PostFragment. */
    private static Fragment shown(PostViewPagerActivity pager) {
        // Pages next to the current one can also exist as fragments, so the page on show is found
        // as the resumed fragment. If none is resumed, the test fails.
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) if (f.isResumed()) return f;
        throw new AssertionError("no page shown");
    }

    private static String title(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.postTitle)).getText().toString();
    }

    @Test
    public void aSavedPostOpensAndPagesToTheNext() {
        PostViewPagerActivity pager = openFirst();
        assertEquals("First saved", title(shown(pager)));
        ((ViewPager) pager.findViewById(R.id.postViewPager)).setCurrentItem(1);
        // The page change settles asynchronously, so the test polls until the resumed page shows
        // the second title.
        Waiting.until(() -> title(shown(pager)).equals("Second saved"));
        WebView content = shown(pager).getView().findViewById(R.id.postContent);
        // The body goes through loadDataWithBaseURL unchanged, so the data is exactly the stored
        // rendered HTML.
        assertEquals("<p>Text</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anImageLinkOpensTheViewerAtThatImage() {
        PostViewPagerActivity pager = openFirst();
        WebView content = shown(pager).getView().findViewById(R.id.postContent);
        // Reports a tap on the second image's link to the page's WebViewClient.
        shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, tap(IMAGE_2));
        Intent intent = shadowOf(pager).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer gets all images of the post as image_0 to image_(size−1). index is the
        // position of the tapped image, which is 1 for IMAGE_2.
        assertEquals(2, intent.getIntExtra("size", 0));
        assertEquals(1, intent.getIntExtra("index", 0));
        assertEquals(IMAGE_1, intent.getStringExtra("image_0"));
        assertEquals(IMAGE_2, intent.getStringExtra("image_1"));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        // The title is position+1 "/" size. Starting at index 1 of 2 gives "2/2", and paging to
        // item 0 gives "1/2".
        assertEquals("2/2", viewer.getSupportActionBar().getTitle());
        ((ViewPager) viewer.findViewById(R.id.imageViewPager)).setCurrentItem(0);
        assertEquals("1/2", viewer.getSupportActionBar().getTitle());
    }
}
