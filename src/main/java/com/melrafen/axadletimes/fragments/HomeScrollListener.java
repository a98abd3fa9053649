/*
 * Pages the home list on scroll. Each load-more request advances the fragment's page counter.
 * While that page is within totalPages from the last response, it shows the bottom spinner and
 * loads the page in the background.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.others.EndlessRecyclerViewScrollListener;

class HomeScrollListener extends EndlessRecyclerViewScrollListener {
  final SimpleHomeWithSliderFragment fragment;

  HomeScrollListener(SimpleHomeWithSliderFragment fragment,
      LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
    fragment.page++;
    if (fragment.page <= fragment.totalPages) {
      fragment.loadingMoreView.setVisibility(View.VISIBLE);
      fragment.new LoadPostsTask().execute(fragment.page);
    }
  }
}
