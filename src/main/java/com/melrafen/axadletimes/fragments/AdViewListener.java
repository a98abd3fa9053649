package com.melrafen.axadletimes.fragments;

import android.view.View;

import com.google.android.gms.ads.AdView;

class AdViewListener extends com.google.android.gms.ads.b_2 {
  final SimpleHomeWithSliderFragment fragment;

  final AdView adView;

  AdViewListener(SimpleHomeWithSliderFragment fragment, AdView adView) {
    this.fragment = fragment;
    this.adView = adView;
  }

  @Override
  public void d() {
    // The banner becomes visible only once d() fires.
    adView.setVisibility(View.VISIBLE);
    super.d();
  }
}
