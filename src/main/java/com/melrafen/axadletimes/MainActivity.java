/*
 * The entry screen. onCreate loads stored settings and applies the theme and locale before
 * super.onCreate. It then builds five tab fragments in the order Home, Categories, Sections,
 * Notifications, Settings; "tabIndex" and AddContentActivity.SECTIONS_TAB refer to these
 * positions. Next it counts this open in preferences and shows at most one dialog: the no-network
 * dialog first, otherwise the thank-you dialog once enough opens have built up. The menu starts
 * the other screens.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrafen.axadletimes.fragments.CategoryFragment;
import com.melrafen.axadletimes.fragments.MixedContentFragment;
import com.melrafen.axadletimes.fragments.NotificationFragment;
import com.melrafen.axadletimes.fragments.SettingsFragment;
import com.melrafen.axadletimes.fragments.SimpleHomeWithSliderFragment;
import com.melrafen.axadletimes.others.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The main screen: the app's tabs in a ViewPager, so each tab's fragment learns when it becomes
 * visible. The "tabIndex" extra selects the tab; the menu opens the screens no tab holds.
 */
public class MainActivity extends AppCompatActivity {

    /** After this many opens the thank-you dialog shows, and its button starts the count again. */
    static final int OPENS_BEFORE_DIALOG = 10;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int openCount;
    ViewPager viewPager;
    AlertDialog dialog;

    private final List<Fragment> tabs = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the theme and the locale must be set before super.onCreate so the inflated views
        // use them.
        AppConstants.init(getApplicationContext());
        setTheme(AppConstants.themes[AppConstants.themeIndex]);
        String[] locales = getResources().getStringArray(R.array.language_locale);
        // A languageIndex of -1 selects the first locale entry.
        LocaleHelper.setLocale(this, LocaleHelper.toLocale(locales[AppConstants.languageIndex == -1 ? 0 : AppConstants.languageIndex]));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        // The order of the addTab calls fixes the tab positions; for example, position 2 is
        // Sections.
        addTab(getString(R.string.tab_home), SimpleHomeWithSliderFragment.newInstance(null, null, null, 0, false));
        addTab(getString(R.string.tab_categories), CategoryFragment.newInstance());
        addTab(getString(R.string.tab_sections), MixedContentFragment.newInstance(false));
        addTab(getString(R.string.tab_notifications), NotificationFragment.newInstance());
        addTab(getString(R.string.tab_settings), SettingsFragment.newInstance());

        viewPager = findViewById(R.id.mainViewPager);
        // A limit equal to the tab count keeps every tab's fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.mainTabs);
        tabLayout.setupWithViewPager(viewPager);
        // Without the extra, the Home tab at 0 opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
        // The pager hints the selected tab before it is added; hint it again once it is, so a
        // tab chosen by "tabIndex" loads too.
        viewPager.post(() -> tabs.get(viewPager.getCurrentItem()).setUserVisibleHint(true));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // For example, a stored 9 becomes 10, is written back, and meets OPENS_BEFORE_DIALOG
        // below; apply writes in the background.
        openCount = preferences.getInt("opencount", 0) + 1;
        editor = preferences.edit();
        editor.putInt("opencount", openCount);
        editor.apply();

        // With no network, only the offline dialog shows, even when the count is high enough for
        // the thank-you dialog.
        if (!isNetworkAvailable()) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.no_network_title)
                    .setMessage(R.string.no_network_message)
                    .setPositiveButton(R.string.retry, new RecreateActivityListener(this))
                    .setNegativeButton(R.string.offline_posts, new OpenOfflinePostsListener(this))
                    .show();
        } else if (openCount >= OPENS_BEFORE_DIALOG) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.thanks_title)
                    .setMessage(getString(R.string.thanks_message, openCount))
                    .setPositiveButton(android.R.string.ok, new ClearOpenCountListener(this))
                    .show();
        }
    }

    /**
     * titles and tabs grow together, so index i in both refers to the same tab.
     */
    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        tabs.add(fragment);
    }

    /** The stored count is already 0 again; the screen's copy follows. */
    void onOpenCountReset() {
        openCount = 0;
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no network, which counts as unavailable.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true; any other id goes to the superclass.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_offline) {
            startActivity(new Intent(this, OfflinePosts.class));
        } else if (id == R.id.action_videos) {
            // Extras are matched by their exact keys, including "chanelId", so these strings must
            // stay as they are.
            Intent intent = new Intent(this, PostListActivity.class);
            intent.putExtra("youtubeFrag", true);
            intent.putExtra("yt_playlist", true);
            intent.putExtra("chanelId", AppConstants.CHANNEL_ID);
            startActivity(intent);
        } else if (id == R.id.action_tags) {
            startActivity(new Intent(this, ContainerActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Serves the fragments built in onCreate by position, with their titles for the TabLayout.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
