package com.melrafen.axadletimes.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.melrafen.axadletimes.R;
import com.synnapps.carouselview.CarouselView;

public class SimpleHomeWithSliderFragment_ViewBinding implements Unbinder {
  private SimpleHomeWithSliderFragment target;

  public SimpleHomeWithSliderFragment_ViewBinding(SimpleHomeWithSliderFragment target,
      View source) {
    this.target = target;

    // Assigns carouselView from R.id.carouselView. showSlider() relies on this field being set.
    target.carouselView = butterknife.a.c_2.b(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
  }
}
