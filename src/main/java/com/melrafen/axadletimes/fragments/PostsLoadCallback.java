/*
 * Merges a loaded page of categories into the category fragment, only while the fragment is
 * visible. Page 1 replaces the list and refreshes the whole adapter; later pages are appended
 * through the adapter. Either way the refresh spinner and loading view are cleared, and loadState
 * takes the total page count, which gates further paging.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import com.melrafen.axadletimes.api.CategoryPresenter;
import com.melrafen.axadletimes.models.category.Category;

import java.util.ArrayList;
import java.util.List;

class PostsLoadCallback implements CategoryPresenter.Callback {
  final CategoryFragment fragment;

  PostsLoadCallback(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCategoriesLoaded(List<Category> categories, int totalPages, int current) {
    if (fragment.visible) {
      if (fragment.page == 1) {
        fragment.categories.clear();
      }
      // itemCount counts every received category, including ones later left out for lacking a
      // thumbnail.
      fragment.itemCount = fragment.itemCount + categories.size();
      if (fragment.swipeRefreshLayout.isRefreshing()) {
        fragment.swipeRefreshLayout.setRefreshing(false);
      }
      fragment.loadingView.setVisibility(View.GONE);
      fragment.loadState = totalPages;
      List<Category> eligibleCategories = new ArrayList<>();
      for (int i = 0; i < categories.size(); i++) {
        // Reading the thumbnail is a probe: a category with no meta or image throws
        // NullPointerException here and is skipped.
        try {
          categories.get(i).getMeta().getImage().getThumbnail();
        } catch (NullPointerException e) {
          e.printStackTrace();
          continue;
        }
        // A category whose thumbnail could be read is shown.
        eligibleCategories.add(categories.get(i));
      }
      if (fragment.page != 1) {
        fragment.adapter.addItems(eligibleCategories, current);
      } else {
        fragment.categories.addAll(eligibleCategories);
        fragment.adapter.notifyDataSetChanged();
      }
      eligibleCategories.clear();
    }
  }

  @Override
  public void onError(String message) {
    if (fragment.visible) {
      if (fragment.swipeRefreshLayout.isRefreshing()) {
        fragment.swipeRefreshLayout.setRefreshing(false);
      }
    }
  }
}
