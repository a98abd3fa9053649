package com.melrafen.axadletimes.fragments;

/**
 * Writes to the same nativeAds list as NativeAdLoadedListener, so both ad kinds end up in one
 * list.
 */
class ContentAdLoadedListener implements com.google.android.gms.ads.formats.f_2.a_2 {
    final PostListFragment fragment;

    ContentAdLoadedListener(PostListFragment f) {
        this.fragment = f;
    }

    @Override
    public void a(com.google.android.gms.ads.formats.f_2 nativeContentAd) {
        fragment.nativeAds.add(nativeContentAd);
    }
}
