/*
 * ButterKnife binding for the home fragment: the constructor looks up the carousel in the inflated
 * layout, failing if the layout lacks it, and assigns it to the fragment; unbind nulls that field
 * and the stored target.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrafen.axadletimes.R;
import com.synnapps.carouselview.CarouselView;

public class SimpleHomeWithSliderFragment_ViewBinding implements Unbinder {
  private SimpleHomeWithSliderFragment target;

  public SimpleHomeWithSliderFragment_ViewBinding(SimpleHomeWithSliderFragment target,
      View source) {
    this.target = target;

    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
  }

  @Override
  public void unbind() {
    target.carouselView = null;
    target = null;
  }
}
