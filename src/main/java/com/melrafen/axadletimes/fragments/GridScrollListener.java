/*
 * Pages the category grid on scroll: each load-more request advances the fragment's page counter,
 * and a prefetch task runs only while that page is within loadState, the total page count from the
 * last category response.
 */
package com.melrafen.axadletimes.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.others.EndlessRecyclerViewScrollListener;

class GridScrollListener extends EndlessRecyclerViewScrollListener {
  final CategoryFragment fragment;

  GridScrollListener(CategoryFragment fragment, GridLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
    fragment.page++;
    if (fragment.page <= fragment.loadState) {
      fragment.new CategoryPrefetchTask().execute();
    }
  }
}
