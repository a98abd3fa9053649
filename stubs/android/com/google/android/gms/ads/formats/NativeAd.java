// Stand-in for AdMob's NativeAd (play-services-ads before v20), written for this project because
// no package registry here serves that library. No native ad is ever created: ads never fill.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** One image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
