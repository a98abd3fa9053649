/*
 * Robolectric tests of how MainActivity starts and routes. They cover the launcher intent, the
 * tabIndex extra, the menu entries, the no-network dialog and the open-count dialog, along with
 * DeepLinkActivity sending links to a post or to a tab. Before each test a SiteServer serves
 * stubs/server/site.json on port 8089 and MainApplication.homeLoaded is reset. Screens that were
 * started are read back from Robolectric shadows, and dialogs are driven through their buttons
 * with the main looper idled.
 */
package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import sitestandin.SiteServer;

/** The main screen as the launcher, deep links and its own dialogs start it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SiteServer site;

    @Before
    public void startSite() throws Exception {
        // Resets the static flag so each test starts with it false, whatever an earlier test left
        // in it.
        MainApplication.homeLoaded = false;
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
    }

    @After
    public void stopSite() throws Exception {
        site.shutdown();
    }

    /**
     * setup() runs create, start and resume, so the menu and any startup dialog already exist when
     * this returns.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search for a TextView with exactly this text that is shown. A match that is not
     * shown returns false, and the search continues with the remaining siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theLauncherOpensTheHomeTabWithTheSitesPosts() {
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launch intent must resolve to MainActivity itself.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity activity = launch(start);
        View root = activity.getWindow().getDecorView();
        // The post title only appears once the home tab has loaded it from the server.
        Waiting.until(() -> shows(root, "Harbour reopens after repairs"));
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void theTabIndexExtraSelectsItsTab() {
        // Checks first that the pager has more than one page, so that tab index 1 exists.
        assertTrue(activityCount() > 1);
        MainActivity activity = launch(new Intent(app, MainActivity.class).putExtra("tabIndex", 1));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    private int activityCount() {
        // Launches a separate MainActivity only to read how many pages its pager adapter has.
        return launch(new Intent(app, MainActivity.class)).viewPager.getAdapter().getCount();
    }

    @Test
    public void eachMenuEntryStartsItsScreen() {
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_offline);
        assertEquals(OfflinePosts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_videos);
        Intent videos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), videos.getComponent().getClassName());
        // Videos reuses PostListActivity, with the flags youtubeFrag and yt_playlist set and the
        // channel id under the key "chanelId".
        assertTrue(videos.getBooleanExtra("youtubeFrag", false));
        assertTrue(videos.getBooleanExtra("yt_playlist", false));
        assertEquals(AppConstants.CHANNEL_ID, videos.getStringExtra("chanelId"));
    }

    @Test
    public void withoutNetworkTheDialogRetriesOrOpensOfflinePosts() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, startup shows the activity's dialog field.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        AlertDialog dialog = controller.get().dialog;
        assertTrue(dialog.isShowing());

        // The negative button opens OfflinePosts. That start is recorded on the application's
        // shadow, not on the activity's.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflinePosts.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Keeps the current instance so the check below can see that the positive button recreated
        // the activity. While still offline, the new instance shows the dialog again.
        MainActivity before = controller.get();
        before.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before != controller.get());
        assertTrue(controller.get().dialog.isShowing());
    }

    @Test
    public void theTenthOpenShowsTheThanksDialogWhichResetsTheCount() {
        // Stores one less than OPENS_BEFORE_DIALOG, so this launch's increment reaches the
        // threshold and the dialog shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("opencount", MainActivity.OPENS_BEFORE_DIALOG - 1).apply();
        MainActivity activity = launch(new Intent(app, MainActivity.class));
        assertEquals(MainActivity.OPENS_BEFORE_DIALOG, activity.openCount);
        // The positive button writes 0 back to the "opencount" preference and resets the openCount
        // field to 0 as well.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("opencount", -1));
        assertEquals(0, activity.openCount);
    }

    /**
     * Builds DeepLinkActivity with an ACTION_VIEW intent for the URL. It must finish at once, and
     * the intent it started is returned.
     */
    private static Intent followLink(String url) {
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        assertTrue(link.isFinishing());
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void eachDeepLinkFormStartsItsTarget() {
        // A path with two numeric segments before the slug opens DetailActivity. The last segment
        // becomes ARG_SLUG and the full URL becomes ARG_URL.
        Intent post = followLink("http://localhost/2026/12/harbour-reopens");
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("harbour-reopens", post.getStringExtra("ARG_SLUG"));
        assertEquals("http://localhost/2026/12/harbour-reopens", post.getStringExtra("ARG_URL"));

        // A single "sport" segment opens MainActivity with tabIndex 1.
        Intent section = followLink("http://localhost/sport");
        assertEquals(MainActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(1, section.getIntExtra("tabIndex", 0));

        // The bare root opens MainActivity with no tabIndex extra, so the default -1 comes back.
        Intent other = followLink("http://localhost/");
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(-1, other.getIntExtra("tabIndex", -1));
    }
}
