/*
 * Makes the banner view visible once an ad has loaded into it, then lets the base listener run its
 * own handling.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewListener extends AdListener {
  final SimpleHomeWithSliderFragment fragment;

  final AdView adView;

  AdViewListener(SimpleHomeWithSliderFragment fragment, AdView adView) {
    this.fragment = fragment;
    this.adView = adView;
  }

  @Override
  public void onAdLoaded() {
    adView.setVisibility(View.VISIBLE);
    super.onAdLoaded();
  }
}
