/*
 * Starts ImageFragment's setWallpaper when the wallpaper button is clicked.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final ImageFragment fragment;

    WallpaperClickListener(final ImageFragment imageFragment) {
        fragment = imageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setWallpaper();
    }
}
