/*
 * Pages through the posts held in MainApplication.postList, starting at the "index" extra.
 * onCreate applies theme and locale before super.onCreate, then setupViewPager adds a
 * PostPageChangeListener, sets the offscreen page limit and attaches a PostPagerAdapter over that
 * shared list. Pressing Back clears MainApplication.viewingPost before leaving.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melrafen.axadletimes.adapters.PostPagerAdapter;
import com.melrafen.axadletimes.others.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PostViewPagerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private int index;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(AppConstants.themes[AppConstants.themeIndex]);
        LocaleHelper.setLocale(this, LocaleHelper.toLocale(AppConstants.languageIndex == -1 ? getResources().getStringArray(R.array.language_locale)[0] : getResources().getStringArray(R.array.language_locale)[AppConstants.languageIndex]));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_view_pager);


        if (getIntent() != null) {
            // Defaults to 0, the first post, when the extra is absent.
            index = getIntent().getIntExtra("index", 0);
        }

        viewPager = (ViewPager) findViewById(R.id.postViewPager);

        setupViewPager();
    }

    private void setupViewPager() {
        PostPagerAdapter adapter = new PostPagerAdapter(getSupportFragmentManager(), MainApplication.postList);
        ViewPager.OnPageChangeListener pager_listener = new PostPageChangeListener(this);
        viewPager.addOnPageChangeListener(pager_listener);

        // Keeps up to five pages on each side of the current one alive, using more memory for
        // smoother paging.
        viewPager.setOffscreenPageLimit(5);

        viewPager.setAdapter(adapter);

        // With a list of 10 posts, index 9 opens the last one, while index 10 shows the toast and
        // leaves the pager on page 0.
        if (index < MainApplication.postList.size()) {
            viewPager.setCurrentItem(index);
        } else {
            Toast.makeText(getApplicationContext(), "Invalid Index", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Cleared before the activity finishes so shared state no longer reports a post being
        // viewed.
        MainApplication.viewingPost = false;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
