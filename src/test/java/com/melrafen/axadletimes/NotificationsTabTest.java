package com.melrafen.axadletimes;

import static com.melrafen.axadletimes.Waiting.onWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrafen.axadletimes.adapters.NotificationAdapter;
import com.melrafen.axadletimes.database.NotificationDao;
import com.melrafen.axadletimes.database.NotificationsDatabase;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import sitestandin.SiteServer;

/** The notifications tab (the fourth of MainActivity's five) over the pushes the app stored. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest {
    static final int NOTIFICATIONS_TAB = 3;

    private final NotificationDao dao = NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).notificationDao();
    private SiteServer site;

    @Before
    public void start() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
        onWorker(() -> { NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables(); return null; });
    }

    @After
    public void stop() throws Exception {
        site.shutdown();
    }

    static void push(String body, String data) throws Exception {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.body = body;
        notification.payload.additionalData = new JSONObject(data);
        OneSignal.deliver(notification);
    }

    int stored() throws Exception {
        return onWorker(dao::getAll).size();
    }

    private void pushAndStore(String body, String data) throws Exception {
        int before = stored();
        push(body, data);
        Waiting.until(() -> { try { return stored() == before + 1; } catch (Exception e) { throw new AssertionError(e); } });
    }

    private static RecyclerView openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", NOTIFICATIONS_TAB)).setup().get();
        assertEquals(NOTIFICATIONS_TAB, activity.viewPager.getCurrentItem());
        return activity.findViewById(R.id.notificationRecycler);
    }

    private static NotificationAdapter.NotificationViewHolder row(RecyclerView list, int position) {
        Waiting.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (NotificationAdapter.NotificationViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.notificationTitle)).getText().toString();
    }

    @Test
    public void pushesOfEachTypeShowNewestFirstAndATapOpensWhatTheTypeNames() throws Exception {
        pushAndStore("Harbour reopens", "{\"type\":\"post\",\"value\":12}");
        pushAndStore("Read more", "{\"type\":\"web\",\"value\":\"http://localhost/page\"}");
        pushAndStore("Hello", "{\"type\":\"message\",\"title\":\"Notice\",\"message\":\"Office closed\"}");

        RecyclerView list = openTab();
        Waiting.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Notice", title(list, 0));
        assertEquals("Read more", title(list, 1));
        assertEquals("Harbour reopens", title(list, 2));

        row(list, 2).viewForeground.performClick();
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(12, post.getIntExtra("ARG_POSTID", 0));

        row(list, 1).viewForeground.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/page", web.getStringExtra("URL"));

        row(list, 0).viewForeground.performClick();
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Office closed", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSwipeRemovesTheRowFromTheListAndTheDatabase() throws Exception {
        pushAndStore("First", "{\"type\":\"post\",\"value\":1}");
        pushAndStore("Second", "{\"type\":\"post\",\"value\":2}");
        RecyclerView list = openTab();
        Waiting.until(() -> list.getAdapter().getItemCount() == 2);

        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row(list, 0), ItemTouchHelper.LEFT);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First", title(list, 0));
        Waiting.until(() -> { try { return stored() == 1; } catch (Exception e) { throw new AssertionError(e); } });
        assertEquals("First", onWorker(dao::getAll).get(0).getMsgTitle());
    }

    @Test
    public void pullToRefreshReloadsWithoutRepeatingRows() throws Exception {
        pushAndStore("Old", "{\"type\":\"post\",\"value\":1}");
        RecyclerView list = openTab();
        Waiting.until(() -> list.getAdapter().getItemCount() == 1);
        pushAndStore("New", "{\"type\":\"post\",\"value\":2}");
        assertEquals(1, list.getAdapter().getItemCount());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        Waiting.until(() -> !refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New", title(list, 0));
        assertEquals("Old", title(list, 1));
    }

    @Test
    public void aTapOnAPushOfUnknownTypeOpensNothing() throws Exception {
        pushAndStore("Plain", "{\"type\":\"poll\"}");
        RecyclerView list = openTab();
        Waiting.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).viewForeground.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
