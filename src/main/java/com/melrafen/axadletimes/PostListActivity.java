/*
 * Hosts one list fragment under a toolbar titled with the "category_name" extra. onCreate applies
 * theme and locale, reads the extras and wires the toolbar and MaterialSearchView listeners. It
 * then picks a fragment: with youtubeFrag set, a VideoListFragment when yt_videos is set or else a
 * YoutubePlaylistFragment when yt_playlist is set; without it, a SimpleHomeWithSliderFragment when
 * postsLimit is 0 and otherwise a PostListFragment limited to postsLimit. Last, an interstitial ad
 * may be loaded. onCreateOptionsMenu attaches the search menu item to the search view.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrafen.axadletimes.fragments.PostListFragment;
import com.melrafen.axadletimes.fragments.SimpleHomeWithSliderFragment;
import com.melrafen.axadletimes.fragments.VideoListFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melrafen.axadletimes.others.LocaleHelper;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PostListActivity extends AppCompatActivity {


    String categoryName;
    String postsCount, imgUrl, category, searchQuery, exclude;

    String channelId, playlistId;
    /**
     * Boxed from the "tag" int extra, which defaults to 0.
     */
    Integer tag;
    int postsLimit;
    Toolbar toolbar;
    TextView toolbarTitle;
    boolean youtubeFrag, ytPlaylist, ytVideos;

    MaterialSearchView searchView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme and locale are set before super.onCreate and setContentView so the views
        // inflated afterwards use them; a languageIndex of -1 picks the first entry of
        // language_locale.
        setTheme(AppConstants.themes[AppConstants.themeIndex]);
        LocaleHelper.setLocale(this, LocaleHelper.toLocale(AppConstants.languageIndex == -1 ? getResources().getStringArray(R.array.language_locale)[0] : getResources().getStringArray(R.array.language_locale)[AppConstants.languageIndex]));
        AppConstants.init(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        // Fills toolbar and toolbarTitle, which the toolbar setup below depends on.
        ButterKnife.bind(this);


        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("category_name");
            postsCount = getIntent().getStringExtra("posts_count");
            imgUrl = getIntent().getStringExtra("img_url");
            category = getIntent().getStringExtra("category");
            searchQuery = getIntent().getStringExtra("search_query");
            exclude = getIntent().getStringExtra("exclude");
            // Same key as postsCount, but read as an int: getIntExtra returns 0 when the extra is
            // missing or was stored as a String, and 0 selects the slider fragment below.
            postsLimit = getIntent().getIntExtra("posts_count", 0);
            tag = getIntent().getIntExtra("tag", 0);
            youtubeFrag = getIntent().getBooleanExtra("youtubeFrag", false);
            ytPlaylist = getIntent().getBooleanExtra("yt_playlist", false);
            ytVideos = getIntent().getBooleanExtra("yt_videos", false);
            playlistId = getIntent().getStringExtra("playlistId");
            channelId = getIntent().getStringExtra("chanelId");
        }

        setSupportActionBar(toolbar);

        //Initializing ToolBar
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        toolbarTitle.setText(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PostListNavigationListener(this));

        // Looked up directly rather than through ButterKnife; onCreateOptionsMenu later gives it
        // its menu item.
        searchView = (MaterialSearchView) findViewById(R.id.search_view);

        searchView.setOnQueryTextListener(new PostListQueryTextListener(this));

        searchView.setOnSearchViewListener(new PostListSearchViewListener(this));


        // If youtubeFrag is set but neither yt_videos nor yt_playlist is, no fragment is placed in
        // postListFrame.
        if (youtubeFrag) {
            if (ytVideos) {
                VideoListFragment videoListFragment = new VideoListFragment();
                videoListFragment = VideoListFragment.newInstance(playlistId);
                replaceFragment(R.id.postListFrame, videoListFragment, "MyTag", null);
            } else if (ytPlaylist) {
                YoutubePlaylistFragment ytPlaylistFragment = new YoutubePlaylistFragment();
                ytPlaylistFragment = YoutubePlaylistFragment.newInstance(channelId, null);
                replaceFragment(R.id.postListFrame, ytPlaylistFragment, "MyTag", null);
            }
        } else {
            if (postsLimit == 0) {
                SimpleHomeWithSliderFragment fragment = new SimpleHomeWithSliderFragment();
                fragment = SimpleHomeWithSliderFragment.newInstance(category, searchQuery, exclude, tag, true);
                replaceFragment(R.id.postListFrame, fragment, "MyTag", null);
            } else {
                PostListFragment fragment = new PostListFragment();
                fragment = PostListFragment.newInstance(postsLimit, category, searchQuery, exclude, 0, true);
                replaceFragment(R.id.postListFrame, fragment, "MyTag", null);
            }
        }

        loadInterstitialAd();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search_material);
        item.setVisible(true);
        searchView.setMenuItem(item);

        return true;
    }

    /**
     * Replaces any fragment in container id without a back-stack entry, so Back leaves the
     * activity; commitAllowingStateLoss does not throw if state has already been saved, though the
     * change can then be lost on restore.
     */
    protected void replaceFragment(int id, Fragment fragment, String tag, String name) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment, tag);
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }


    private void loadInterstitialAd() {

        // The ad is only requested when AppConstants.showInterstitial is set;
        // InterstitialAdListener gets both this activity and the ad.
        if (AppConstants.showInterstitial) {
            InterstitialAd interstitial = new InterstitialAd(PostListActivity.this);
            interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
            AdRequest adRequestInter = new AdRequest.Builder().build();
            interstitial.loadAd(adRequestInter);
            interstitial.setAdListener(new InterstitialAdListener(PostListActivity.this, interstitial));
        }

    }
}
