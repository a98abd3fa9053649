/*
 * Drives PostLoader, PostsFetcher, PostPresenter, CategoryPresenter and SectionsFetcher against a
 * SiteServer that serves stubs/server/site.json. Each test registers callbacks that append what
 * they receive to the shared results list, and Waiting.until polls its size while idling the main
 * looper. Some tests also check the request the server received, or what a loader wrote to
 * CategoryDatabase. Checks by index hold only where each call is awaited before the next one
 * starts; elsewhere the tests search the list with contains or a filter.
 */
package com.melrafen.axadletimes.api;

import static com.melrafen.axadletimes.Waiting.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melrafen.axadletimes.Waiting;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;
import com.melrafen.axadletimes.models.content.ContentResponse;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostPresenter;
import com.melrafen.axadletimes.network.PostsFetcher;
import com.melrafen.axadletimes.network.SectionsFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import sitestandin.SiteServer;

/** Each loader against the site's stand-in, as the screens drive them. */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SiteServer site;
    /**
     * Entries are appended in the order the callbacks fire, and the list is rebuilt for each test
     * because JUnit creates a new instance for each test.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startSite() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    private ApiService service() {
        // Each call builds an ApiService from the client that ApiClient.getClient() returns.
        return ApiClient.getClient().create(ApiService.class);
    }

    private PostLoader.Callback homeCallback() {
        return new PostLoader.Callback() {
            @Override
            public void onPostsLoaded(List<Post> posts, int currentPage, int totalPages) {
                // A successful load adds three entries (the posts, the current page and the total
                // pages), while an error adds one.
                results.addAll(Arrays.asList(posts, currentPage, totalPages));
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        };
    }

    private PostsFetcher.Callback listCallback() {
        return new PostsFetcher.Callback() {
            @Override
            public void onPostsLoaded(List<Post> posts, int totalPages, int totalPosts) {
                // Only the total post count is recorded for a successful list fetch.
                results.add(totalPosts);
            }

            @Override
            public void onLoadFailed(String errorMessage) {
                results.add(errorMessage);
            }
        };
    }

    @Test
    public void aPageOfPostsReachesTheCallbackWithItsPageCount() {
        PostLoader loader = new PostLoader(service(), context);
        loader.setCallback(homeCallback());
        loader.setPage(1);
        loader.setTags(0);
        loader.load();
        Waiting.until(() -> !results.isEmpty());

        List<?> posts = (List<?>) results.get(0);
        assertEquals(10, posts.size());
        assertEquals("Harbour reopens after repairs", ((Post) posts.get(0)).getTitle().getText());
        // Entry 1 is the current page, 1, and entry 2 is the total pages, 2.
        assertEquals(1, results.get(1));
        assertEquals(2, results.get(2));
    }

    @Test
    public void filtersReachTheRequest() throws Exception {
        PostLoader loader = new PostLoader(service(), context);
        loader.setCallback(homeCallback());
        loader.setPage(1);
        // Tags are set as an int, and the other filters as strings.
        loader.setTags(3);
        loader.setCategory("2");
        loader.setSearch("cup");
        loader.setExclude("4");
        loader.load();
        Waiting.until(() -> !results.isEmpty());

        // takeRequest returns the first request the server received; this test makes only one
        // request, so it is the load above.
        HttpUrl url = site.takeRequest().getRequestUrl();
        assertEquals("2", url.queryParameter("categories"));
        assertEquals("3", url.queryParameter("tags"));
        assertEquals("cup", url.queryParameter("search"));
        assertEquals("4", url.queryParameter("exclude"));
        // No returned post has id 4, which shows the exclude filter was applied to the response as
        // well as sent.
        for (Object post : (List<?>) results.get(0)) {
            assertTrue(((Post) post).getId() != 4);
        }
    }

    @Test
    public void anHttpErrorReachesTheErrorMethods() {
        // failNext(500) makes only the next request fail, and the PostLoader call below uses it
        // up.
        site.failNext(500);
        PostLoader loader = new PostLoader(service(), context);
        loader.setCallback(homeCallback());
        loader.setPage(1);
        loader.load();
        // An error adds a single entry, so a size of 1 means the loader's onError has fired.
        Waiting.until(() -> results.size() == 1);

        PostsFetcher fetcher = new PostsFetcher(service(), context);
        fetcher.setCallback(listCallback());
        // Page 9 is past the last page, so this fetch also fails, with a different message.
        fetcher.setPage(9);
        fetcher.fetch();
        Waiting.until(() -> results.size() == 2);

        // contains is used, so the assert does not depend on which message came first.
        assertTrue(results.contains("Failure requested by the test."));
        assertTrue(results.contains("The page number requested is larger than the number of pages available."));
    }

    @Test
    public void listsGetThePostCountAndOnePostLoadsByIdOrSlug() {
        PostsFetcher fetcher = new PostsFetcher(service(), context);
        fetcher.setCallback(listCallback());
        fetcher.setCategory("3");
        fetcher.setPostsLimit(2);
        // This fetch is not awaited on its own. The wait for two results covers both it and
        // loadPost(9), so their order in the list is not fixed, which is why the checks below use
        // contains and a filter.
        fetcher.fetch();

        PostPresenter presenter = new PostPresenter(service(), context);
        presenter.setListener(new PostPresenter.PostLoadListener() {
            @Override
            public void onPostLoaded(Post post) {
                results.add(post);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }
        });
        presenter.loadPost(9);
        Waiting.until(() -> results.size() == 2);
        // Each slug load is awaited before the next one, so its result lands at a known index: 2
        // and then 3.
        presenter.loadPostBySlug("harbour-reopens");
        Waiting.until(() -> results.size() == 3);
        presenter.loadPostBySlug("no-such-post");
        Waiting.until(() -> results.size() == 4);

        // 5 is the total post count the list callback recorded for category 3.
        assertTrue(results.contains(5));
        Post byId = (Post) results.stream().filter(r -> r instanceof Post).findFirst().get();
        assertEquals(9, byId.getId());
        // Post 9 comes back with no image.
        assertNull(byId.getImage());
        assertEquals(14, ((Post) results.get(2)).getId());
        assertEquals("Business", ((Post) results.get(2)).getTerms().get(1).getName());
        // An unknown slug reaches onError as "No post " followed by the slug.
        assertEquals("No post no-such-post", results.get(3));
    }

    @Test
    public void fetchedCategoriesAreFoundAgainInTheDatabase() throws Exception {
        // The table is emptied first, so the stored count below reflects only this fetch.
        onWorker(() -> { CategoryDatabase.getInstance(context).clearAllTables(); return null; });
        CategoryPresenter presenter = new CategoryPresenter(service(), context);
        presenter.setListener(new CategoryPresenter.Callback() {
            @Override
            public void onCategoriesLoaded(List<Category> categories, int totalPages, int current) {
                results.add(categories);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        });
        presenter.setPage(1);
        // fetchCategories runs on a worker. onWorker returns when the call itself returns, and the
        // callback is then awaited separately.
        onWorker(() -> { presenter.fetchCategories(); return null; });
        Waiting.until(() -> !results.isEmpty());

        assertEquals(4, ((List<?>) results.get(0)).size());
        List<Category> stored = onWorker(() -> CategoryDatabase.getInstance(context).categoryDao().getAll());
        assertEquals(4, stored.size());
        assertEquals("Business", stored.get(0).getName());
        // The stored thumbnail starts with site.url(), so image addresses point at the running
        // server.
        assertEquals(site.url() + "media/business-thumb.png",
                stored.get(0).getMeta().getImage().getThumbnail());
        // A category sent without meta is stored with a null meta.
        assertNull(stored.get(1).getMeta());
    }

    @Test
    public void sectionsAreBuiltFromTheStoredSections() throws Exception {
        // Both sections are inserted directly, but only Sport is marked enabled; Culture never
        // calls setEnabled.
        Section sport = new Section();
        sport.setId(2);
        sport.setName("Sport");
        sport.setOrder(1);
        sport.setEnabled(true);
        Section culture = new Section();
        culture.setId(4);
        culture.setName("Culture");
        culture.setOrder(2);
        onWorker(() -> {
            CategoryDatabase.getInstance(context).clearAllTables();
            // Clearing first leaves these two sections as the only stored ones.
            CategoryDatabase.getInstance(context).categoryDao().insertSections(Arrays.asList(sport, culture));
            return null;
        });
        SectionsFetcher fetcher = new SectionsFetcher(service(), context);
        fetcher.setListener(new SectionsFetcher.ContentLoadListener() {
            @Override
            public void onContentLoaded(ContentResponse response) {
                results.add(response);
            }

            @Override
            public void onError(String errorMessage) {
                results.add(errorMessage);
            }
        });
        fetcher.fetch();
        Waiting.until(() -> !results.isEmpty());

        ContentResponse content = (ContentResponse) results.get(0);
        // The header is a carousel that holds 5 posts.
        assertEquals(SectionItem.TYPE_CAROUSEL, content.getHeader().getType());
        assertEquals(5, content.getHeader().getCount());
        // The result holds a single section, Sport; Culture, which was never enabled, does not
        // appear.
        assertEquals(1, content.getPosts().size());
        SectionItem section = content.getPosts().get(0);
        assertEquals("Sport", section.getTitle());
        // The Sport section has a count of 4, and its first post is id 13.
        assertEquals(4, section.getCount());
        assertEquals(13, section.getPosts().get(0).getId());
    }
}
