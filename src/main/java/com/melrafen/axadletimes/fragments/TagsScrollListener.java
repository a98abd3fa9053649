/*
 * Pages the tag list on scroll: the fragment's page counter advances on each load-more request.
 * The next page is fetched only while within totalPages, and only if the last response has
 * re-armed hasMore.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.others.EndlessRecyclerViewScrollListener;

class TagsScrollListener extends EndlessRecyclerViewScrollListener {
  final TagsFragment fragment;

  TagsScrollListener(TagsFragment fragment, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
    fragment.page++;
    if (fragment.page <= fragment.totalPages) {
      if (fragment.hasMore) {
        Toast.makeText(fragment.getContext(), "Loading more tags...", Toast.LENGTH_SHORT).show();
        fragment.loadTags();
      }
      fragment.hasMore = false;
    }
  }
}
