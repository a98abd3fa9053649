/*
 * Adds each loaded app-install native ad to the nativeAds collection of the PostListFragment it
 * was built with, and does nothing else.
 */
package com.melrafen.axadletimes.fragments;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class NativeAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final PostListFragment fragment;

    NativeAdLoadedListener(PostListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAd) {
        fragment.nativeAds.add(nativeAd);
    }
}
