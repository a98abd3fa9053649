/*
 * Sets how many grid columns each category cell spans, by the adapter's view type: type 0 spans
 * two columns, type 1 spans one.
 */
package com.melrafen.axadletimes.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final CategoryFragment fragment;

  GridSpanSizeLookup(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    switch (fragment.adapter.getItemViewType(position)) {
      case 0:
        return 2;
      case 1:
        return 1;
      default:
        return -1;
    }
  }
}
