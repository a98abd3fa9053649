// Stand-in for AdMob's UnifiedNativeAd (play-services-ads before v20), written for this project
// because no package registry here serves that library. Never created: ads never fill.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
