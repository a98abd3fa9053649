/*
 * Builds OneSignal notifications by hand, delivers them with OneSignal.deliver, and checks that
 * each kind of push (post, web and message) is stored in the notifications database with its own
 * type and fields. The table is cleared first, so the row count starts at zero. Each push then
 * waits for the count to rise before the next one is sent, which fixes the order the rows are
 * written in. The rows are read back once at the end and checked by position.
 */
package com.melrafen.axadletimes;

import static com.melrafen.axadletimes.Waiting.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melrafen.axadletimes.database.NotificationDao;
import com.melrafen.axadletimes.database.NotificationsDatabase;
import com.melrafen.axadletimes.models.Notification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push reaches the handler MainApplication registers, which stores it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Fills only body, bigPicture and additionalData. The data string must be valid JSON, or the
     * JSONObject constructor throws before anything is delivered. The picture may be null.
     */
    private static void push(String body, String picture, String data) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.body = body;
        notification.payload.bigPicture = picture;
        notification.payload.additionalData = new JSONObject(data);
        // Delivery is the only step that writes a row; this test never inserts into the database
        // itself.
        OneSignal.deliver(notification);
    }

    @Test
    public void eachKindOfPushIsStoredWithItsValues() throws Exception {
        NotificationDao dao = NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).notificationDao();
        // Clearing runs on a worker, like every database call here, so earlier rows cannot shift
        // the counts below.
        onWorker(() -> { NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables(); return null; });

        // The body carries HTML bold tags, and the stored title asserted later is plain text
        // without them.
        push("<b>Harbour</b> reopens", "http://localhost/media/h.png", "{\"type\":\"post\",\"value\":14}");
        // Each row must be written before the next push is sent, so that the order the row indexes
        // depend on is fixed.
        Waiting.until(() -> count(dao) == 1);
        push("Read more", null, "{\"type\":\"web\",\"value\":\"http://localhost/page\"}");
        Waiting.until(() -> count(dao) == 2);
        push("Hello", null, "{\"type\":\"message\",\"title\":\"Notice\",\"message\":\"Office closed\"}");
        Waiting.until(() -> count(dao) == 3);

        List<Notification> rows = onWorker(dao::getAll);
        // getAll returns the newest row first, so positions run in reverse push order: 0 is the
        // message push, 1 the web push and 2 the post push.
        Notification message = rows.get(0), web = rows.get(1), post = rows.get(2);
        // The stored type number is 1 for post, 2 for web and 3 for message.
        assertEquals(1, post.getType());
        assertEquals(14, post.getPostId());
        assertEquals("Harbour reopens", post.getMsgTitle());
        assertEquals("http://localhost/media/h.png", post.getImg());
        assertEquals(2, web.getType());
        assertEquals("http://localhost/page", web.getUrl());
        // The web push was sent with no picture, so its image stays null.
        assertNull(web.getImg());
        assertEquals(3, message.getType());
        assertEquals("Notice", message.getTitle());
        assertEquals("Office closed", message.getMsgBody());
        // The timestamp is set on storing and is only checked for presence.
        assertNotNull(post.getTimestamp());
    }

    /**
     * Wraps the checked exception from onWorker in an AssertionError, so that this method can be
     * called inside a BooleanSupplier lambda, which cannot throw checked exceptions.
     */
    private static int count(NotificationDao dao) {
        try {
            return onWorker(dao::getAll).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
