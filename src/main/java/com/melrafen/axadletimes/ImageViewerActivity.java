/*
 * Reads image URLs from numbered extras into images and pages through them. A
 * FragmentStatePagerAdapter creates one ImageFragment per URL, the pager opens at the tapped
 * index, and the toolbar shows the one-based position over the total. Page changes are passed to
 * an ImageViewerPageListener built with this activity.
 */
package com.melrafen.axadletimes;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrafen.axadletimes.fragments.ImageFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Pages through a post's images, one ImageFragment each, starting at the tapped one. The extras
 * are "size", "index" and "image_0" to "image_(size-1)"; the title reads "i/N".
 */
public class ImageViewerActivity extends AppCompatActivity {

    int currentPosition;
    int totalImages;

    private final List<String> images = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        Toolbar toolbar = findViewById(R.id.toolbarImageViewer);
        setSupportActionBar(toolbar);

        // Without the "size" extra, no images load and the title reads "1/0".
        totalImages = getIntent().getIntExtra("size", 0);
        currentPosition = getIntent().getIntExtra("index", 0);
        // For example, size 3 reads image_0, image_1 and image_2. A missing key adds null.
        for (int i = 0; i < totalImages; i++) {
            images.add(getIntent().getStringExtra("image_" + i));
        }

        ViewPager viewPager = findViewById(R.id.imageViewPager);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), images));
        viewPager.addOnPageChangeListener(new ImageViewerPageListener(this));
        // Set after the adapter, since the pager has no pages to select before that.
        viewPager.setCurrentItem(currentPosition);
        // For example, index 2 with 5 images shows "3/5".
        getSupportActionBar().setTitle((currentPosition + 1) + "/" + totalImages);
    }

    /** Called as a page is selected, while currentPosition still holds the page left. */
    void onImageSelected(int position) {
    }

    /** One ImageFragment per image URL. */
    static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> images;

        ImagePagerAdapter(FragmentManager fragmentManager, List<String> images) {
            // Only the visible page's fragment is resumed, and pages far off screen are destroyed
            // with their state saved.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
