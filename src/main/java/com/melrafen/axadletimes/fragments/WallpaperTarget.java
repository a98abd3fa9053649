/*
 * Receives the bitmap Glide loaded for ImageFragment, applies it as the device wallpaper through
 * WallpaperManager, and reports success or failure in a toast.
 */
package com.melrafen.axadletimes.fragments;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

class WallpaperTarget extends SimpleTarget<Bitmap> {
    final ImageFragment fragment;

    WallpaperTarget(final ImageFragment imageFragment) {
        fragment = imageFragment;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
        try {
            // setBitmap can throw IOException; the success toast follows it inside the try, so it
            // appears only if no exception was thrown.
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(fragment.getActivity(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException is printed, and the user is told the wallpaper was not set.
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
        }
    }
}
