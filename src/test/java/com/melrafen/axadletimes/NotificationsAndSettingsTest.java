/*
 * Checks MainActivity's notifications tab (tab index 3), its settings tab (tab index 4) and the
 * Authentication screen that settings opens, all under Robolectric. Each test starts a SiteServer
 * from the site.json stubs on port 8089 and empties the notifications database. push builds a
 * OneSignal notification, passes it to OneSignal.deliver, and waits for the stored row count to
 * show whether the notification was kept. Settings tests tap a row, wait until the activity
 * controller holds a different MainActivity, and then read preferences, theme attributes and
 * locale from that new screen. stop ends the last screen and resets night mode, the sign-in and
 * the subscription, because these outlive a single test.
 */
package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.melrafen.axadletimes.adapters.NotificationAdapter.NotificationViewHolder;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import sitestandin.SiteServer;

/** The notifications and settings tabs (the last two of MainActivity's five) and the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsAndSettingsTest {
    /**
     * The notifications database for the test application. start clears all of its tables, so
     * every row count in a test begins at zero.
     */
    private final NotificationsDatabase database = NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The default SharedPreferences. The settings tests read rec_notification, night_mode,
     * theme_index and site_url_index from here.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private SiteServer site;
    /**
     * openTab sets this. stop() uses it without a null check, so each test must open a tab,
     * directly or through tapAndRebuild or notifications.
     */
    private ActivityController<MainActivity> controller;

    /** AppCompat recreates every live screen on a night-mode change: earlier tests' screens are forgotten. */
    @Before
    public void start() throws Exception {
        // The port is fixed at 8089, and each test gets its own server, which stop() shuts down.
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
        // clearAllTables runs through Waiting.onWorker rather than on the test's main thread,
        // because Room rejects this call on the main thread.
        Waiting.onWorker(() -> { database.clearAllTables(); return null; });
        ((java.util.Collection<?>) field(AppCompatDelegate.class, "sActivityDelegates", null)).clear();
    }

    @After
    public void stop() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again from the looper
        // After tapAndRebuild, the controller holds the rebuilt MainActivity, so this ends that
        // screen and not the one that was first opened.
        controller.pause().stop().destroy();
        // The default night mode is static in AppCompatDelegate and survives across tests, so it
        // is put back to day mode here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        site.shutdown();
        // Undoes the sign-in from signingInShowsTheUserAndLogoutResetsTheRow, and the next line
        // turns the subscription back on after the notification switch test.
        FirebaseAuth.getInstance().signOut();
        OneSignal.setSubscription(true);
    }

    /**
     * Reads a declared field of owner by reflection, even when it is private. Pass null as of for
     * a static field such as sActivityDelegates, or the instance otherwise. A wrong name throws
     * NoSuchFieldException.
     */
    private static Object field(Class<?> owner, String name, Object of) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /**
     * Launches MainActivity on the given tab through the "tabIndex" extra. setup() runs create,
     * start, resume and visible. Each call replaces controller, so stop() only ends the latest
     * screen.
     */
    private MainActivity openTab(int tab) {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", tab)).setup();
        return controller.get();
    }

    /**
     * The number of stored notifications. Checked exceptions are wrapped in AssertionError so this
     * can be called inside a Waiting.until lambda.
     */
    private int stored() {
        try {
            return Waiting.onWorker(database.notificationDao()::getAll).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts rows first, then delivers a notification with the given body and JSON extra data. If
     * kept is true, it waits for one more row; if false, it waits for the count to stay at the
     * earlier value.
     */
    private void push(String body, String data, boolean kept) throws Exception {
        int before = stored();
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.body = body;
        // Malformed data makes JSONObject throw JSONException, which fails the test before
        // anything is delivered.
        notification.payload.additionalData = new JSONObject(data);
        OneSignal.deliver(notification);
        Waiting.until(() -> stored() == (kept ? before + 1 : before));
    }

    /**
     * Opens the notifications tab and waits until the adapter holds exactly rows items.
     */
    private RecyclerView notifications(int rows) {
        RecyclerView list = openTab(3).findViewById(R.id.notificationRecycler);
        Waiting.until(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static NotificationViewHolder row(RecyclerView list, int position) {
        // The RecyclerView has no holder at a position until it has laid that position out, so
        // this polls instead of reading the holder at once.
        Waiting.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (NotificationViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.notificationTitle)).getText().toString();
    }

    @Test
    public void pushesOfEachTypeShowNewestFirstAndATapOpensWhatTheTypeNames() throws Exception {
        // The three pushes are one of each type. The list shows them newest first: message at 0,
        // web at 1, post at 2. A message row's title is its "title" field ("Notice"), while the
        // other two show the body.
        push("Harbour reopens", "{\"type\":\"post\",\"value\":12}", true);
        push("Read more", "{\"type\":\"web\",\"value\":\"http://localhost/page\"}", true);
        push("Hello", "{\"type\":\"message\",\"title\":\"Notice\",\"message\":\"Office closed\"}", true);
        RecyclerView list = notifications(3);
        assertEquals("Notice", title(list, 0));
        assertEquals("Read more", title(list, 1));
        assertEquals("Harbour reopens", title(list, 2));

        // The click goes to the holder's viewForeground, not to itemView. A post row starts
        // DetailActivity with the "value" number as ARG_POSTID (12 here).
        row(list, 2).viewForeground.performClick();
        Intent post = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(12, post.getIntExtra("ARG_POSTID", 0));
        // A web row starts WebViewActivity with its "value" string as the URL extra.
        row(list, 1).viewForeground.performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/page", web.getStringExtra("URL"));
        row(list, 0).viewForeground.performClick();
        // A message row opens no screen. It shows an AlertDialog whose message is the push's
        // "message" field.
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Office closed", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aSwipeRemovesTheRowFromTheListAndTheDatabase() throws Exception {
        push("First", "{\"type\":\"post\",\"value\":1}", true);
        push("Second", "{\"type\":\"post\",\"value\":2}", true);
        // Row 0 is "Second", because the newest row comes first.
        RecyclerView list = notifications(2);
        // ItemTouchHelper adds itself as an item decoration, and here it is decoration 0. Its
        // callback sits in the private mCallback field, and calling onSwiped on it does what a
        // left swipe on row 0 would do.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        ((ItemTouchHelper.Callback) field(ItemTouchHelper.class, "mCallback", helper)).onSwiped(row(list, 0), ItemTouchHelper.LEFT);

        // The adapter drops the row at once, so it can be checked without waiting.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First", title(list, 0));
        // The database delete finishes later than the adapter change, so the test waits for it
        // before reading the row that is left.
        Waiting.until(() -> stored() == 1);
        assertEquals("First", Waiting.onWorker(database.notificationDao()::getAll).get(0).getMsgTitle());
    }

    @Test
    public void pullToRefreshReloadsWithoutRepeatingRows() throws Exception {
        push("Old", "{\"type\":\"post\",\"value\":1}", true);
        // "New" is pushed after the list has loaded, so only a reload can show it.
        RecyclerView list = notifications(1);
        push("New", "{\"type\":\"post\",\"value\":2}", true);
        // The SwipeRefreshLayout is taken to be the RecyclerView's direct parent.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The spinner is turned on first, and then the private mListener is called, as a pull
        // gesture would. The expected count of 2 rather than 3 shows that the reload replaces rows
        // instead of appending to them.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener", refresh)).onRefresh();

        // The app turns the refreshing state off once the reload is done, so this is the point to
        // read the list.
        Waiting.until(() -> !refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New", title(list, 0));
        assertEquals("Old", title(list, 1));
    }

    /** Taps a settings row, picks a dialog item if given, and returns the screen refreshActivity rebuilt. */
    private MainActivity tapAndRebuild(int id, int item) {
        // Opens the settings tab. An item below zero means the tap opens no dialog, as with the
        // night mode switch.
        MainActivity before = openTab(4);
        before.findViewById(id).performClick();
        // performItemClick on the dialog's list picks the entry at that index. For example, 1
        // picks the second theme or language.
        if (item >= 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        }
        // The wait ends only when the controller returns a different MainActivity object from the
        // one that was tapped.
        Waiting.until(() -> controller.get() != before);
        // Runs the messages left on the main looper, so the new screen has finished settling
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Resolves a theme attribute with references followed. For colour attributes, value.data is
     * the ARGB colour int.
     */
    private static int attribute(MainActivity activity, int attribute) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attribute, value, true);
        return value.data;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theNotificationSwitchIsStoredAndReachesTheSubscription() throws Exception {
        MainActivity activity = openTab(4);
        activity.findViewById(R.id.notificationSwitch).performClick();
        // The default here is true, so reading false proves the click wrote the preference.
        assertFalse(preferences.getBoolean("rec_notification", true));
        // kept is false, so push waits for the row count to stay the same while notifications are
        // switched off.
        push("Dropped", "{\"type\":\"post\",\"value\":1}", false);
        // The click goes to the whole row, not the switch, and it turns notifications back on.
        activity.findViewById(R.id.notificationRow).performClick();
        // The default here is false, so reading true proves the row click stored it.
        assertTrue(preferences.getBoolean("rec_notification", false));
        push("Kept", "{\"type\":\"post\",\"value\":1}", true);
        assertEquals(1, stored()); // pushes are saved in order, so a kept "Dropped" would show here
    }

    @Test
    public void nightModeIsStoredAndTheRebuiltScreenIsDark() {
        MainActivity night = tapAndRebuild(R.id.nightModeSwitch, -1);
        assertTrue(preferences.getBoolean("night_mode", false));
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so other mode flags
        // do not affect the check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The red channel of the window background is used as a darkness test. For example, a
        // background of 0xFF303030 has red 0x30, which is below 0x80.
        assertTrue(android.graphics.Color.red(attribute(night, android.R.attr.colorBackground)) < 0x80);
    }

    @Test
    public void aChosenThemeIsStoredAndTheRebuiltScreenUsesIt() {
        // Theme entry 1 stores theme_index 1, and the rebuilt screen's colorPrimary resolves to
        // md_green_500.
        MainActivity green = tapAndRebuild(R.id.themeRow, 1);
        assertEquals(1, preferences.getInt("theme_index", 0));
        assertEquals(green.getColor(R.color.md_green_500), attribute(green, R.attr.colorPrimary));
    }

    @Test
    public void aChosenLanguageIsStoredAndTheRebuiltScreenUsesIt() {
        // Language entry 1 is stored under site_url_index, and the rebuilt screen's first locale
        // is "so".
        MainActivity somali = tapAndRebuild(R.id.languageRow, 1);
        assertEquals(1, preferences.getInt("site_url_index", 0));
        assertEquals("so", somali.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theStoredChoicesTakeEffectAtLaunch() {
        // apply() updates the in-memory preferences at once, so the launch on the next line
        // already sees theme 3, language 2 and night mode.
        preferences.edit().putInt("theme_index", 3).putInt("site_url_index", 2).putBoolean("night_mode", true).apply();
        MainActivity activity = openTab(4);
        // Stored index 3 gives md_grey_900 as colorPrimary, and index 2 gives the "ar" locale.
        assertEquals(activity.getColor(R.color.md_grey_900), attribute(activity, R.attr.colorPrimary));
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Night mode shows up as the static default in AppCompatDelegate, not only in this
        // screen's configuration.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void signingInShowsTheUserAndLogoutResetsTheRow() {
        MainActivity activity = openTab(4);
        // While signed out, the login button starts the Authentication screen.
        activity.findViewById(R.id.loginButton).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(Authentication.class.getName(), signIn.getComponent().getClassName());

        Authentication screen = Robolectric.buildActivity(Authentication.class, signIn).setup().get();
        shadowOf(screen).setIsTaskRoot(false);
        EditText password = screen.findViewById(R.id.passwordInput);
        ((EditText) screen.findViewById(R.id.emailInput)).setText("reader@localhost.test");
        // With the password still empty, the click sets the error "Required" on the password
        // field.
        screen.findViewById(R.id.signInButton).performClick();
        assertEquals("Required", password.getError().toString());
        password.setText("secret");
        screen.findViewById(R.id.signInButton).performClick();
        // The screen finishing is what marks a successful sign-in.
        assertTrue(screen.isFinishing());

        // Pausing and resuming the settings screen brings it back to the front, as returning from
        // the sign-in screen would, before its status text is read.
        controller.pause().resume();
        assertEquals("Logged in as reader@localhost.test", text(activity, R.id.loginStatusText));
        // While signed in, the same button logs out. It resets the status text and puts back the
        // sign-up label.
        activity.findViewById(R.id.loginButton).performClick();
        assertEquals("Not Logged In", text(activity, R.id.loginStatusText));
        assertEquals("SignIn/SignUp", text(activity, R.id.loginButton));
    }
}
