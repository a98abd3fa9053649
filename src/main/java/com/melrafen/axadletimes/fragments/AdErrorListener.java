/*
 * Ad listener for the home fragment's native ad loader; it overrides load failures with an empty
 * handler, so they change nothing.
 */
package com.melrafen.axadletimes.fragments;

import com.google.android.gms.ads.AdListener;

class AdErrorListener extends AdListener {
  final SimpleHomeWithSliderFragment fragment;

  AdErrorListener(SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdFailedToLoad(int i) {
    // Failed ad loads are ignored.
  }
}
