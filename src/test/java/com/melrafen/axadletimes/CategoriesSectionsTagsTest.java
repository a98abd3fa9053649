/*
 * Robolectric tests that drive MainActivity's categories tab (index 1) and sections tab (index 2),
 * AddContentActivity and the tags ContainerActivity against a SiteServer on port 8089 that serves
 * an enlarged copy of stubs/server/site.json. Each test builds an activity and waits with
 * Waiting.until for a RecyclerView adapter to reach an exact item count. It then finds rows by
 * their exact text, taps or clicks them, and checks the Intent that was started next. Room rows
 * are seeded through CategoryDatabase on a worker thread with onWorker. The static
 * CategoryDatabase.instance is cleared before each test.
 */
package com.melrafen.axadletimes;

import static com.melrafen.axadletimes.Waiting.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrafen.axadletimes.adapters.ContentAdapter;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sitestandin.SiteServer;

/** The categories and sections tabs and the tags screen, against the site's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesSectionsTagsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SiteServer site;

    /** The sample site with 21 more categories and 9 more tags, so that both lists have two pages. */
    @Before
    public void startSite() throws Exception {
        // Clears the static singleton field before the server starts, so a database instance held
        // from an earlier test is not handed back by getInstance.
        CategoryDatabase.instance = null;
        // The sample file is read and changed only in memory, and the copy is written to a temp
        // file further down, so stubs/server/site.json itself is never modified.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/site.json").toPath()))).getAsJsonObject();
        // Each extra tag id is appended to the first post's tags array.
        JsonArray postTags = data.getAsJsonArray("posts").get(0).getAsJsonObject().getAsJsonArray("tags");
        // The loop runs for i from 10 to 30, which adds 21 categories named "Extra 10" to "Extra
        // 30". Only i up to 18 adds a tag, giving 9 tags, "Topic 10" to "Topic 18", with ids 10 to
        // 18.
        for (int i = 10; i <= 30; i++) {
            data.getAsJsonArray("categories").add(term(i, "Extra " + i));
            if (i <= 18) {
                data.getAsJsonArray("tags").add(term(i, "Topic " + i));
                postTags.add(i);
            }
        }
        File file = File.createTempFile("site", ".json");
        Files.write(file.toPath(), data.toString().getBytes());
        // SiteServer.start takes a File, which is why the changed JSON goes through a temp file
        // rather than being passed directly.
        site = SiteServer.start(file, 8089);
    }

    /**
     * Builds the shape shared by categories and tags: id, name, slug "t"+id and image
     * "media/t"+id+".png". For example, term(12, "Topic 12") gives slug "t12" and image
     * "media/t12.png".
     */
    private static JsonObject term(int id, String name) {
        JsonObject term = new JsonObject();
        term.addProperty("id", id);
        term.addProperty("name", name);
        term.addProperty("slug", "t" + id);
        term.addProperty("image", "media/t" + id + ".png");
        return term;
    }

    @After
    public void stopSite() throws Exception {
        // Runs after every test, including the one that already shut the server down itself.
        site.shutdown();
    }

    /**
     * setup() takes the activity through create, start and resume before the pager is moved, so
     * the requested tab's page exists once the pager switches to it.
     */
    private MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        activity.viewPager.setCurrentItem(tab);
        return activity;
    }

    /**
     * Polls until the adapter holds exactly count items and at least one row is laid out, because
     * the rows are searched by text right after this returns.
     */
    private static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        Waiting.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, or null. Inside a RecyclerView only attached rows are children, so rows that are
     * not laid out are never found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sends DOWN then UP 5 px inside the containing row's top-left corner. getLeft and getTop are
     * in the list's own coordinates, so the touch reaches the row through the list's touch
     * dispatch rather than through performClick.
     */
    private static void tap(RecyclerView list, View view) {
        View child = list.findContainingItemView(view);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, child.getLeft() + 5, child.getTop() + 5, 0));
        }
    }

    /**
     * Takes the next started intent from the activity's shadow and asserts its target class. A
     * null intent fails on getComponent, which is how a screen that never started shows up.
     */
    private static Intent started(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void categoriesShowTheSitesCategoriesWithImagesAndATapOpensTheirPosts() {
        MainActivity activity = openTab(1);
        // The first page lays out 19 categories. "Culture" is not among the attached rows at this
        // point.
        RecyclerView grid = list(activity, R.id.categoryRecyclerView, 19);
        assertTrue(find(grid, "Culture") == null);

        tap(grid, find(grid, "Business"));
        Intent intent = started(activity, PostListActivity.class);
        // The extras come out as strings: category id "3", posts_count "5", and the image path
        // joined onto site.url().
        assertEquals("3", intent.getStringExtra("category"));
        assertEquals("Business", intent.getStringExtra("category_name"));
        assertEquals("5", intent.getStringExtra("posts_count"));
        assertEquals(site.url() + "media/business.png", intent.getStringExtra("img_url"));
    }

    @Test
    public void scrollingToTheEndAddsTheSecondPage() {
        MainActivity activity = openTab(1);
        RecyclerView grid = list(activity, R.id.categoryRecyclerView, 19);
        // Scrolling to the last of the first 19 positions loads the next page, after which the
        // adapter is expected to hold 24 items.
        grid.scrollToPosition(18);
        list(activity, R.id.categoryRecyclerView, 24);
        grid.scrollToPosition(23);
        // "Sport" only appears among the attached rows once the list has scrolled to the end of
        // the second page.
        Waiting.until(() -> find(grid, "Sport") != null);
    }

    @Test
    public void withoutNetworkTheStoredCategoriesShow() throws Exception {
        // Gson builds Category objects from id and name alone, and these two are stored before the
        // activity starts.
        List<Category> stored = Arrays.asList(new Gson().fromJson("[{\"id\":7,\"name\":\"Stored one\"},{\"id\":8,\"name\":\"Stored two\"}]", Category[].class));
        // Database calls are made through onWorker so they run off the main thread. The lambda
        // returns null only because onWorker expects a value back.
        onWorker(() -> { CategoryDatabase.getInstance(app).categoryDao().insertCategories(stored); return null; });
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the activity is expected to show the two stored categories,
        // not the server's 19.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView grid = list(openTab(1), R.id.categoryRecyclerView, 2);
        assertTrue(find(grid, "Stored two") != null);
    }

    /**
     * Climbs from the matched text view to the nearest ancestor with a click listener, since the
     * listener sits on the row or card rather than on the text itself.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Builds an enabled Section; order sets its place among the stored sections.
     */
    private static Section section(int id, String name, int order) {
        Section section = new Section();
        section.setId(id);
        section.setName(name);
        section.setOrder(order);
        section.setEnabled(true);
        return section;
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void sectionsShowACarouselAndEachChosenSectionWithItsPosts() throws Exception {
        // Sport gets order 0 and Business order 1, and the checks below expect them at adapter
        // positions 1 and 2, in that order.
        onWorker(() -> { CategoryDatabase.getInstance(app).categoryDao().insertSections(Arrays.asList(section(2, "Sport", 0), section(3, "Business", 1))); return null; });
        MainActivity activity = openTab(2);
        // Four rows are expected: the carousel that holds "Harbour reopens after repairs", Sport,
        // Business, and a last row that opens AddContentActivity.
        RecyclerView rows = list(activity, R.id.recycler_view, 4);
        Waiting.until(() -> find(rows, "Harbour reopens after repairs") != null && find(rows, "Business") != null);
        RecyclerView sport = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerViewCell);
        RecyclerView business = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerViewCell);
        // Each section row holds its own nested list: 4 posts for Sport and 5 for Business.
        assertEquals(4, sport.getAdapter().getItemCount());
        assertEquals(5, business.getAdapter().getItemCount());
        assertTrue(find(sport, "City FC win the derby") != null);

        click(find(rows, "Harbour reopens after repairs"));
        // Clicking the carousel post starts DetailActivity with the int extra ARG_POSTID equal to
        // 14.
        assertEquals(14, started(activity, DetailActivity.class).getIntExtra("ARG_POSTID", 0));
        // The Sport row's morePosts button opens PostListActivity with that section's id "2" and
        // name "Sport".
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.morePosts).performClick();
        Intent more = started(activity, PostListActivity.class);
        assertEquals("2", more.getStringExtra("category"));
        assertEquals("Sport", more.getStringExtra("category_name"));
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        started(activity, AddContentActivity.class);
    }

    /** Every row gets a view, and a reused section row shows its new section's image and "more" button. */
    @Test
    public void sectionRowsHaveAViewForEveryItemAndResetWhenReused() {
        // The plain application context is wrapped in AppTheme so the adapter's layouts inflate
        // under the app's theme.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Binds position 0 of an adapter whose only item is an empty list, checking that this
        // binding completes without an exception.
        ContentAdapter empty = new ContentAdapter(Arrays.asList(new ArrayList<>()), context);
        empty.bindViewHolder(empty.createViewHolder(parent, empty.getItemViewType(0)), 0);
        for (int type : new int[] {SectionItem.TYPE_VERTICAL, SectionItem.TYPE_HORIZONTAL}) {
            // The first item has id -2 and no image. The second has id 2 and an image path. Both
            // use the same type, so they share one view holder.
            ContentAdapter adapter = new ContentAdapter(Arrays.asList(new SectionItem(-2, type, "Plain", null, new ArrayList<>()),
                    new SectionItem(2, type, "Sport", "media/sport.png", new ArrayList<>())), context);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.image_section).getVisibility());
            // Rebinding the holder that showed the imageless item mimics recycling. The image view
            // hidden a step earlier must become visible again, and the more button must be visible
            // and clickable.
            adapter.bindViewHolder(holder, 1);
            View more = holder.itemView.findViewById(R.id.morePosts);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.image_section).getVisibility());
            assertTrue(more.getVisibility() == View.VISIBLE && more.isClickable());
        }
    }

    @Test
    public void aCategoryPickedInAddContentBecomesASection() throws Exception {
        // Culture (id 4) is already stored as a section before the screen opens.
        onWorker(() -> { CategoryDatabase.getInstance(app).categoryDao().insertSections(Arrays.asList(section(4, "Culture", 0))); return null; });
        AddContentActivity add = Robolectric.buildActivity(AddContentActivity.class).setup().get();
        ListView choices = add.findViewById(R.id.addContentList);
        Waiting.until(() -> choices.getCount() == 20);
        // Position 1 starts checked before the user does anything.
        assertTrue(choices.isItemChecked(1));
        // Picking position 0 adds a second choice. The saved result below puts Business first,
        // then Culture.
        choices.performItemClick(null, 0, 0);
        add.findViewById(R.id.saveSectionsButton).performClick();
        Waiting.until(add::isFinishing);
        Intent main = started(add, MainActivity.class);
        // Saving finishes the screen and returns to MainActivity on tab index 2, the sections tab.
        assertEquals(2, main.getIntExtra("tabIndex", 0));
        List<Section> stored = onWorker(() -> CategoryDatabase.getInstance(app).categoryDao().getSections());
        assertEquals(Arrays.asList("Business", "Culture"), Arrays.asList(stored.get(0).getName(), stored.get(1).getName()));
        // Both chosen sections are stored enabled. A third stored section is disabled rather than
        // left out.
        assertTrue(stored.get(0).isEnabled() && stored.get(1).isEnabled() && !stored.get(2).isEnabled());

        // MainActivity is built from the intent AddContentActivity started, so its tabIndex extra
        // takes effect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView rows = list(activity, R.id.recycler_view, 4);
        Waiting.until(() -> find(rows, "Business") != null);
    }

    @Test
    public void theTagsEntryListsTagsPageByPageAndATagOpensItsPosts() {
        MainActivity main = openTab(0);
        shadowOf(main).clickMenuItem(R.id.action_tags);
        // The tags screen is built from the intent the menu entry started, not from a fresh
        // intent.
        ContainerActivity tags = Robolectric.buildActivity(ContainerActivity.class, started(main, ContainerActivity.class)).setup().get();
        // The first tags page holds 10 rows. Scrolling to position 9 brings the count to 14, and
        // "Topic 18" is then reached at position 13.
        RecyclerView rows = list(tags, R.id.tagsRecycler, 10);
        rows.scrollToPosition(9);
        list(tags, R.id.tagsRecycler, 14);
        rows.scrollToPosition(13);
        Waiting.until(() -> find(rows, "Topic 18") != null);
        click(find(rows, "Topic 18"));
        Intent posts = started(tags, PostListActivity.class);
        // A tag is passed as the int extra "tag", while its name goes in category_name, the same
        // extra that categories use.
        assertEquals(18, posts.getIntExtra("tag", 0));
        assertEquals("Topic 18", posts.getStringExtra("category_name"));

        Toolbar toolbar = tags.findViewById(R.id.toolbarPostList);
        // Clicks each ImageButton in the toolbar, which includes its navigation button; that click
        // is expected to finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(tags.isFinishing());
    }

    @Test
    public void whenTheTagsCannotLoadAToastSaysSoAndTheLoadingViewStays() throws Exception {
        // The server is stopped before the tags screen starts, so its request fails.
        site.shutdown();
        ContainerActivity tags = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        Waiting.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text starts with "Failed to load :", and the loading view is not hidden
        // afterwards.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load :"));
        assertEquals(View.VISIBLE, tags.findViewById(R.id.loadingView).getVisibility());
    }
}
