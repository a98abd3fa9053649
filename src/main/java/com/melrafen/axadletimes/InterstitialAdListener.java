/*
 * Keeps the activity and the interstitial it listens to. When the ad reports that it has loaded,
 * the ad is shown at once, after checking isLoaded.
 */
package com.melrafen.axadletimes;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the post lists' interstitial once it has loaded.
 */
class InterstitialAdListener extends AdListener {
    final PostListActivity activity;
    final InterstitialAd interstitial;

    InterstitialAdListener(PostListActivity activity, InterstitialAd interstitial) {
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
