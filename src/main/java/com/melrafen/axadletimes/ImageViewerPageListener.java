/*
 * Relays view pager page changes to ImageViewerActivity, updating its position and title; scroll
 * callbacks are ignored.
 */
package com.melrafen.axadletimes;

import androidx.viewpager.widget.ViewPager;

/**
 * Callback for the image view pager, which keeps track of the current page.
 */
class ImageViewerPageListener implements ViewPager.OnPageChangeListener {
    private final ImageViewerActivity activity;

    ImageViewerPageListener(ImageViewerActivity a) {
        activity = a;
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // The activity is notified before currentPosition is updated.
        activity.onImageSelected(i);
        activity.currentPosition = i;
        // Pages are zero-based, so i = 2 with 10 images shows 3/10.
        activity.getSupportActionBar().setTitle((i + 1) + "/" + activity.totalImages);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
