/*
 * Sets the activity title to the selected post's title, read from the shared
 * MainApplication.postList, so the pager's positions must index that list.
 */
package com.melrafen.axadletimes;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the activity's title on the post being shown.
 */
class PostPageChangeListener implements ViewPager.OnPageChangeListener {
    private final PostViewPagerActivity activity;

    PostPageChangeListener(PostViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, selecting page 3 shows the title text of postList.get(3).
        activity.setTitle(MainApplication.postList.get(position).getTitle().getText());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
