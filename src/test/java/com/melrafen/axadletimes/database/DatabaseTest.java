/*
 * Writes models through the PostsDatabase, NotificationsDatabase and CategoryDatabase DAOs and
 * reads them back, with each DAO call made through onWorker. Before each test all three databases
 * are cleared, so every count starts at zero. The tests check that a post keeps each field it was
 * saved with, that a second insert with the same id replaces the row, that notifications come back
 * newest first and can be deleted by id alone, and that categories sort by name and sections by
 * their order field.
 */
package com.melrafen.axadletimes.database;

import static com.melrafen.axadletimes.Waiting.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.melrafen.axadletimes.models.Notification;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;
import com.melrafen.axadletimes.models.post.Attachment;
import com.melrafen.axadletimes.models.post.Author;
import com.melrafen.axadletimes.models.post.Comment;
import com.melrafen.axadletimes.models.post.Item;
import com.melrafen.axadletimes.models.post.JsonObject;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.models.post.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Every DAO call runs on a worker, as the app's tasks do. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * The application context from which each test reaches the databases.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyTables() throws Exception {
        // All three databases are cleared in a single worker call, before any insert.
        onWorker(() -> {
            PostsDatabase.getInstance(context).clearAllTables();
            NotificationsDatabase.getInstance(context).clearAllTables();
            CategoryDatabase.getInstance(context).clearAllTables();
            return null;
        });
    }

    /**
     * Sets every field that the round trip checks. The nested objects are empty instances, so only
     * their presence or list size is checked on read.
     */
    private static Post post(int id, String title) {
        Post post = new Post();
        post.setId(id);
        post.setDate("2026-12-01T10:00:00");
        Item item = new Item();
        item.setValue(title);
        post.setTitle(item);
        post.setAuthorName("Editor");
        post.setLink("http://localhost/news/" + id);
        post.setType("post");
        // Two empty attachments are stored, and a size of 2 is expected on read.
        post.setCategories(Arrays.asList(new Attachment(), new Attachment()));
        post.setBetterFeaturedImage(new JsonObject());
        Tag excerpt = new Tag();
        excerpt.setRendered("<p>Short</p>");
        post.setExcerpt(excerpt);
        post.setCommentCount(4);
        Comment content = new Comment();
        content.setRendered("<p>Body</p>");
        post.setContent(content);
        post.setSlug("post-" + id);
        // Written out in full because the short name Category here refers to the category model.
        post.setNext(new com.melrafen.axadletimes.models.post.Category());
        post.setPrevious(new Author());
        post.setTag("local");
        return post;
    }

    @Test
    public void postKeepsEveryColumnAndIsDeleted() throws Exception {
        PostDao dao = PostsDatabase.getInstance(context).postDao();
        // A single insert, so getAll should return exactly one row below.
        onWorker(() -> { dao.insert(post(7, "Title")); return null; });

        Post read = onWorker(() -> dao.getById(7));
        assertEquals("2026-12-01T10:00:00", read.getDate());
        assertEquals("Title", read.getTitle().getValue());
        assertEquals("Editor", read.getAuthorName());
        assertEquals("http://localhost/news/7", read.getLink());
        assertEquals("post", read.getType());
        assertEquals(2, read.getCategories().size());
        assertNotNull(read.getBetterFeaturedImage());
        assertEquals("<p>Short</p>", read.getExcerpt().getRendered());
        assertEquals(4, read.getCommentCount());
        assertEquals("<p>Body</p>", read.getContent().getRendered());
        assertEquals("post-7", read.getSlug());
        assertNotNull(read.getNext());
        assertNotNull(read.getPrevious());
        assertEquals("local", read.getTag());
        assertEquals(1, onWorker(dao::getAll).size());

        // Deleting with the row that was read back removes it, and afterwards getById returns null
        // rather than throwing.
        onWorker(() -> { dao.delete(read); return null; });
        assertNull(onWorker(() -> dao.getById(7)));
        assertEquals(0, onWorker(dao::getAll).size());
    }

    @Test
    public void secondInsertWithSameIdReplacesTheRow() throws Exception {
        PostDao dao = PostsDatabase.getInstance(context).postDao();
        // Both posts share id 3 in the same insert call. The second one replaces the first,
        // leaving one row titled "Second".
        onWorker(() -> { dao.insert(post(3, "First"), post(3, "Second")); return null; });
        List<Post> all = onWorker(dao::getAll);
        assertEquals(1, all.size());
        assertEquals("Second", all.get(0).getTitle().getValue());

        CategoryDao categories = CategoryDatabase.getInstance(context).categoryDao();
        onWorker(() -> {
            // Categories behave the same way: id 5 is inserted twice and only "New" remains.
            categories.insertCategories(Arrays.asList(category(5, "Old"), category(5, "New")));
            return null;
        });
        List<Category> stored = onWorker(categories::getAll);
        assertEquals(1, stored.size());
        assertEquals("New", stored.get(0).getName());
    }

    @Test
    public void notificationsComeNewestFirstAndDeleteById() throws Exception {
        NotificationDao dao = NotificationsDatabase.getInstance(context).notificationDao();
        // Three notifications are inserted one at a time in the order one, two, three, all with
        // post id 12.
        for (String title : new String[] {"one", "two", "three"}) {
            Notification n = new Notification();
            n.setTitle(title);
            n.setType(1);
            n.setPostId(12);
            n.setTimestamp("now");
            // A new n is created on each pass, so the lambda captures that pass's object.
            onWorker(() -> { dao.insert(n); return null; });
        }
        List<Notification> all = onWorker(dao::getAll);
        // getAll returns them in reverse insertion order.
        assertEquals(Arrays.asList("three", "two", "one"),
                Arrays.asList(all.get(0).getTitle(), all.get(1).getTitle(), all.get(2).getTitle()));
        assertEquals(12, all.get(0).getPostId());

        // Only the id is set on this object, and the delete still removes the matching row, so
        // deletion matches by id.
        Notification byIdOnly = new Notification();
        byIdOnly.setId(all.get(1).getId());
        // This deletes "two", the middle row, leaving "three" and "one" in the same newest-first
        // order.
        onWorker(() -> { dao.delete(byIdOnly); return null; });
        List<Notification> left = onWorker(dao::getAll);
        assertEquals(2, left.size());
        assertEquals("three", left.get(0).getTitle());
        assertEquals("one", left.get(1).getTitle());
    }

    /**
     * The count is derived from the id: for example, id 5 gives a count of 10.
     */
    private static Category category(int id, String name) {
        Category category = new Category();
        category.setId(id);
        category.setName(name);
        category.setCount(id * 2);
        return category;
    }

    /**
     * Every section built here is enabled.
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
    public void categoriesSortByNameAndSectionsByOrder() throws Exception {
        CategoryDao dao = CategoryDatabase.getInstance(context).categoryDao();
        onWorker(() -> {
            // The categories are inserted in an order that differs from the name order the asserts
            // expect.
            dao.insertCategories(Arrays.asList(category(1, "Sport"), category(2, "Business"), category(3, "Politics")));
            // The order values are 3, 1 and 2, so sorting by order gives Business (1), Politics
            // (2) and Sport (3).
            dao.insertSections(Arrays.asList(section(1, "Sport", 3), section(2, "Business", 1), section(3, "Politics", 2)));
            return null;
        });
        List<Category> categories = onWorker(dao::getAll);
        assertEquals("Business", categories.get(0).getName());
        assertEquals("Politics", categories.get(1).getName());
        assertEquals("Sport", categories.get(2).getName());

        List<Section> sections = onWorker(dao::getSections);
        assertEquals("Business", sections.get(0).getName());
        assertEquals("Politics", sections.get(1).getName());
        assertEquals("Sport", sections.get(2).getName());
        // The enabled flag set at insert is read back as true.
        assertEquals(true, sections.get(0).isEnabled());
    }
}
