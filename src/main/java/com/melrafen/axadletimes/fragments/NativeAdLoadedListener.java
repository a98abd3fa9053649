package com.melrafen.axadletimes.fragments;

/**
 * Each loaded ad is appended in arrival order; nothing here removes or caps entries.
 */
class NativeAdLoadedListener implements com.google.android.gms.ads.formats.g_2.a_2 {
    final PostListFragment fragment;

    NativeAdLoadedListener(PostListFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.g_2 nativeAd) {
        fragment.nativeAds.add(nativeAd);
    }
}
