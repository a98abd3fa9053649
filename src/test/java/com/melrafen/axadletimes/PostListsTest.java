/*
 * Runs PostListActivity and SearchActivity against the SiteServer on port 8089 and checks what
 * their lists show. The cases are the home feed with its carousel, lists started with category,
 * tag or posts_count extras, search from SearchActivity's field and from the toolbar's search
 * action, loading the next page on scroll, and pull-to-refresh. rows, title, tap and scrollUntil
 * are static and package-visible. Each test gets a fresh server, and the static
 * MainApplication.homeLoaded is reset first.
 */
package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import sitestandin.SiteServer;

/** The home feed with its slider, the post lists PostListActivity starts, and both searches. */
@RunWith(RobolectricTestRunner.class)
public class PostListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SiteServer site;

    @Before
    public void startSite() throws Exception {
        // homeLoaded is static, so its value would outlive a test. It is set back to false before
        // every test.
        MainApplication.homeLoaded = false;
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    /**
     * Launches the list screen with setup(), which runs create through resume.
     */
    private PostListActivity start(Intent intent) {
        return Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
    }

    private Intent postList() {
        return new Intent(app, PostListActivity.class);
    }

    static int rows(RecyclerView list) {
        // Gives 0 while no adapter is set, so waits can poll before the list is wired up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The title a row shows, bound as the list binds it. */
    static String title(RecyclerView list, int position, int titleId) {
        // Makes a new holder and binds it outside the layout, so any position can be read,
        // including one off screen such as position 8 after page two.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(titleId)).getText().toString();
    }

    /** A finger tap on a shown row. */
    static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's centre in the list's own coordinates. For example, left 0 and right 1080 give
        // x = 540.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point, with no meta state, reach
        // the list's touch handling as one tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Keeps scrolling to the end until the list holds count rows. */
    static void scrollUntil(RecyclerView list, int count) {
        Waiting.until(() -> {
            // Each poll scrolls to the last row, which is what starts the next page loading. The
            // wait ends when the count is exactly count.
            list.scrollToPosition(rows(list) - 1);
            return rows(list) == count;
        });
    }

    private static RecyclerView posts(Activity activity) {
        return activity.findViewById(R.id.postListRecyclerView);
    }

    @Test
    public void homeFeedSlidesTheFirstFivePostsAndLoadsPageTwoOnScroll() {
        PostListActivity activity = start(postList());
        RecyclerView list = activity.findViewById(R.id.simpleHomeRecyclerView);
        // The first page has loaded once at least five rows are shown.
        Waiting.until(() -> rows(list) >= 5);

        View carousel = activity.findViewById(R.id.carouselView);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        TextView firstSlide = carousel.findViewById(R.id.sliderTitleView);
        assertEquals("Harbour reopens after repairs", firstSlide.getText().toString());
        // The carousel's first child is its ViewPager, and its adapter holds five slides.
        assertEquals(5, ((ViewPager) ((ViewGroup) carousel).getChildAt(0)).getAdapter().getCount());
        assertEquals("Youth league final goes to penalties", title(list, 0, R.id.postTitle));
        assertEquals("Town choir wins a regional prize", title(list, 4, R.id.postTitle));

        list.scrollToPosition(rows(list) - 1);
        // Scrolling to the end loads page two, and the list settles at exactly 9 rows.
        Waiting.until(() -> rows(list) == 9);
        assertEquals("Rowing club celebrates its centenary", title(list, 8, R.id.postTitle));
    }

    @Test
    public void aTapOnARowOrASlideOpensThatPost() {
        PostListActivity activity = start(postList());
        RecyclerView list = activity.findViewById(R.id.simpleHomeRecyclerView);
        Waiting.until(() -> rows(list) >= 5);

        // Row 1 starts DetailActivity for post 8 with its title, image URL and date extras. The
        // image URL is built from the server's base URL.
        tap(list, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("ARG_POSTID", 0));
        assertEquals("New bakery opens on Main Street", detail.getStringExtra("ARG_TITLE"));
        assertEquals(site.url() + "media/bakery.png", detail.getStringExtra("ARG_IMAGE"));
        assertEquals("2026-11-18T09:00:00", detail.getStringExtra("ARG_DATESTRING"));

        View slide = activity.findViewById(R.id.carouselView).findViewById(R.id.sliderTitleView);
        // Climbs from the slide's title to the view directly under the ViewPager, which is the
        // page that takes the click.
        while (!(slide.getParent() instanceof ViewPager)) {
            slide = (View) slide.getParent();
        }
        slide.performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        // The first slide is post 14.
        assertEquals(14, detail.getIntExtra("ARG_POSTID", 0));
        assertEquals("2026-12-01T09:30:00", detail.getStringExtra("ARG_DATESTRING"));
    }

    @Test
    public void aCategoryStartShowsOnlyThatCategorysPosts() {
        // As CategoryClickListener starts it: the count arrives as a string.
        PostListActivity activity = start(postList().putExtra("category", "2")
                .putExtra("posts_count", "4").putExtra("category_name", "Sport"));
        RecyclerView list = activity.findViewById(R.id.simpleHomeRecyclerView);
        // The list stops at the 4 rows given as the posts_count string.
        Waiting.until(() -> rows(list) == 4);

        assertEquals("Sport", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        // Category lists have the carousel hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.carouselView).getVisibility());
        String[] sport = {"City FC win the derby", "Youth league final goes to penalties",
                "Stadium lights get an upgrade", "Rowing club celebrates its centenary"};
        for (int i = 0; i < sport.length; i++) {
            assertEquals(sport[i], title(list, i, R.id.postTitle));
        }
    }

    @Test
    public void aTagStartShowsItsPostsAndTheBackArrowClosesTheList() {
        // Here the tag is an int extra, and the list settles at 3 rows.
        PostListActivity activity = start(postList().putExtra("tag", 5));
        RecyclerView list = activity.findViewById(R.id.simpleHomeRecyclerView);
        Waiting.until(() -> rows(list) == 3);
        assertEquals("Jazz festival announces its lineup", title(list, 0, R.id.postTitle));
        assertEquals("Open-air cinema season ends", title(list, 2, R.id.postTitle));
        ViewGroup toolbar = activity.findViewById(R.id.toolbarPostList);
        // The toolbar's navigation arrow is its ImageButton child, and clicking it finishes the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchScreenShowsMatchingPostsOrTheErrorView() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = activity.findViewById(R.id.searchEditText);
        query.setText("market");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list may not be found at first, so the null check comes before counting
        // rows.
        Waiting.until(() -> posts(activity) != null && rows(posts(activity)) == 2);
        assertEquals("Fish market prices rise before winter", title(posts(activity), 0, R.id.postTitle));
        assertEquals("Farmers' market returns to the square", title(posts(activity), 1, R.id.postTitle));

        query.setText("zebra crossing");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no matches makes errorView visible and leaves the list at 0 rows.
        Waiting.until(() -> activity.findViewById(R.id.errorView) != null
                && activity.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(posts(activity)));
    }

    @Test
    public void aQuerySubmittedInTheSearchViewShowsItsPosts() {
        PostListActivity activity = start(postList().putExtra("category", "4").putExtra("category_name", "Culture"));
        // Runs pending main looper work so the toolbar menu is in place before its item is
        // triggered.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbarPostList);
        // The search action returns true when it is handled. It shows search_view and hides the
        // toolbar title.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search_material, 0));
        View searchView = activity.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbarTitle).getVisibility());

        // Finds the query field among search_view's direct children.
        EditText field = findEditText((ViewGroup) searchView);
        field.setText("bakery");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waiting.until(() -> posts(activity) != null && rows(posts(activity)) == 1);
        assertEquals("New bakery opens on Main Street", title(posts(activity), 0, R.id.postTitle));
        // Submitting a query hides the search view again.
        assertEquals(View.GONE, searchView.getVisibility());
    }

    /**
     * Scans only direct children and returns null when none is an EditText.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPostsLimitPagesThroughTheListAndPullToRefreshReplacesIt() {
        // posts_count is an int here, unlike the string in the category test. The first load shows
        // 10 rows.
        PostListActivity activity = start(postList().putExtra("posts_count", 5));
        Waiting.until(() -> posts(activity) != null && rows(posts(activity)) == 10);
        assertEquals("Fish market prices rise before winter", title(posts(activity), 4, R.id.postTitle));
        // Scrolling pulls more pages until there are exactly 14 rows.
        scrollUntil(posts(activity), 14);

        // Turns the spinner on and calls the private mListener, as a pull gesture would.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.postListSwipeRefresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Waiting.until(() -> !refresh.isRefreshing());
        // The refresh starts again from the first page, so the test scrolls back up to 14 rows.
        scrollUntil(posts(activity), 14);

        // Fourteen distinct titles show that the refresh replaced the rows rather than repeating
        // any.
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 14; i++) {
            titles.add(title(posts(activity), i, R.id.postTitle));
        }
        assertEquals(14, titles.size());
        assertEquals("Harbour reopens after repairs", title(posts(activity), 0, R.id.postTitle));
        // isShown is false if errorView or any of its ancestors is not visible.
        assertFalse(activity.findViewById(R.id.errorView).isShown());
    }
}
