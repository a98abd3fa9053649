package com.melrafen.axadletimes.fragments;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.IOException;

/**
 * Receives the loaded bitmap and sets it as wallpaper. The success toast shows only when setBitmap
 * did not throw.
 */
class WallpaperTarget extends c.a.a.g.a.f_2<Bitmap> {
    final ImageFragment fragment;

    WallpaperTarget(final ImageFragment imageFragment) {
        fragment = imageFragment;
    }

    @Override
    public void a(Bitmap bitmap, c.a.a.g.b.b_2<? super Bitmap> transition) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.v());
        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(fragment.o(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }
}
