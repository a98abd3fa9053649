/*
 * Adds each loaded native content ad to the nativeAds collection of the PostListFragment it was
 * built with, and does nothing else.
 */
package com.melrafen.axadletimes.fragments;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final PostListFragment fragment;

    ContentAdLoadedListener(PostListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        fragment.nativeAds.add(nativeContentAd);
    }
}
