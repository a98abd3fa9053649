package com.melrafen.axadletimes.fragments;

/**
 * Error listener passed to the native ad builder in loadNativeAds().
 */
class AdErrorListener extends com.google.android.gms.ads.b_2 {
  final SimpleHomeWithSliderFragment fragment;

  AdErrorListener(SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(int i) {
    // Failed ad loads are ignored.
  }
}
