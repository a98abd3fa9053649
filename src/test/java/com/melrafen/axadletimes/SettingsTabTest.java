package com.melrafen.axadletimes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.melrafen.axadletimes.database.NotificationsDatabase;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sitestandin.SiteServer;

/** The settings tab (the last of MainActivity's five) and the sign-in screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private SiteServer site;
    private ActivityController<MainActivity> controller;

    /**
     * AppCompat recreates every live screen when the night mode changes; screens of earlier tests
     * are never destroyed, so they are forgotten first, and this test's screen is destroyed after.
     */
    @Before
    public void start() throws Exception {
        site = SiteServer.start(new File("stubs/server/site.json"), 8089);
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void stop() throws Exception {
        // Lets ButterKnife take clicks again (it re-enables them from the main looper).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        site.shutdown();
        FirebaseAuth.getInstance().signOut();
        OneSignal.setSubscription(true);
    }

    private MainActivity openTab() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 4)).setup();
        assertEquals(4, controller.get().viewPager.getCurrentItem());
        return controller.get();
    }

    /** The screen refreshActivity rebuilt. */
    private MainActivity rebuilt(MainActivity before) {
        Waiting.until(() -> controller.get() != before);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    private static int colorPrimary(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theNotificationSwitchIsStoredAndReachesTheSubscription() throws Exception {
        Waiting.onWorker(() -> { NotificationsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables(); return null; });
        MainActivity activity = openTab();
        activity.findViewById(R.id.notificationSwitch).performClick();
        assertFalse(preferences.getBoolean("rec_notification", true));
        NotificationsTabTest.push("Dropped", "{\"type\":\"post\",\"value\":1}");
        assertEquals(0, Waiting.onWorker(() -> NotificationsDatabase.getInstance(activity).notificationDao().getAll()).size());

        activity.findViewById(R.id.notificationRow).performClick();
        assertTrue(preferences.getBoolean("rec_notification", false));
        NotificationsTabTest.push("Kept", "{\"type\":\"post\",\"value\":1}");
        Waiting.until(() -> { try { return Waiting.onWorker(() -> NotificationsDatabase.getInstance(activity).notificationDao().getAll()).size() == 1; } catch (Exception e) { throw new AssertionError(e); } });
    }

    @Test
    public void nightModeIsStoredAndTheRebuiltScreenIsNight() {
        MainActivity activity = openTab();
        activity.findViewById(R.id.nightModeSwitch).performClick();
        assertTrue(preferences.getBoolean("night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MainActivity night = rebuilt(activity);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        TypedValue background = new TypedValue();
        night.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue(android.graphics.Color.red(background.data) < 0x80);
        assertTrue(((android.widget.CompoundButton) night.findViewById(R.id.nightModeSwitch)).isChecked());
    }

    @Test
    public void aChosenThemeIsStoredAndTheRebuiltScreenUsesIt() {
        MainActivity activity = openTab();
        activity.findViewById(R.id.themeRow).performClick();
        choose(1);
        assertEquals(1, preferences.getInt("theme_index", 0));
        MainActivity green = rebuilt(activity);
        assertEquals(ContextCompat.getColor(green, R.color.md_green_500), colorPrimary(green));
    }

    @Test
    public void aChosenLanguageIsStoredAndTheRebuiltScreenUsesIt() {
        MainActivity activity = openTab();
        activity.findViewById(R.id.languageRow).performClick();
        choose(1);
        assertEquals(1, preferences.getInt("site_url_index", 0));
        MainActivity somali = rebuilt(activity);
        assertEquals("so", somali.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void theStoredChoicesTakeEffectAtLaunch() {
        preferences.edit().putInt("theme_index", 3).putInt("site_url_index", 2).putBoolean("night_mode", true).apply();
        MainActivity activity = openTab();
        assertEquals(ContextCompat.getColor(activity, R.color.md_grey_900), colorPrimary(activity));
        assertEquals("ar", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void signingInShowsTheUserAndLogoutResetsTheRow() {
        MainActivity activity = openTab();
        activity.findViewById(R.id.loginButton).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(Authentication.class.getName(), signIn.getComponent().getClassName());

        ActivityController<Authentication> screen = Robolectric.buildActivity(Authentication.class, signIn).setup();
        shadowOf(screen.get()).setIsTaskRoot(false);
        ((EditText) screen.get().findViewById(R.id.emailInput)).setText("reader@localhost.test");
        ((EditText) screen.get().findViewById(R.id.passwordInput)).setText("secret");
        screen.get().findViewById(R.id.signInButton).performClick();
        assertTrue(screen.get().isFinishing());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        controller.pause().resume();
        assertEquals("Logged in as reader@localhost.test", text(activity, R.id.loginStatusText));
        assertEquals("Logout", text(activity, R.id.loginButton));

        activity.findViewById(R.id.loginButton).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Not Logged In", text(activity, R.id.loginStatusText));
        assertEquals("SignIn/SignUp", text(activity, R.id.loginButton));
    }

    @Test
    public void signInNeedsBothFieldsAndAWellFormedAddress() {
        Authentication screen = Robolectric.buildActivity(Authentication.class).setup().get();
        EditText email = screen.findViewById(R.id.emailInput);
        EditText password = screen.findViewById(R.id.passwordInput);
        email.setText("reader@localhost.test");
        screen.findViewById(R.id.signInButton).performClick();
        assertEquals("Required", password.getError().toString());

        email.setText("not an address");
        password.setText("secret");
        screen.findViewById(R.id.signInButton).performClick();
        assertEquals("The email address is badly formatted.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
