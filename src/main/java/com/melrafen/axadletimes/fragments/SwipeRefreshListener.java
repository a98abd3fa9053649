/*
 * On pull-to-refresh, resets the category fragment to page 1 and reloads categories, so the load
 * callback replaces the list instead of appending to it.
 */
package com.melrafen.axadletimes.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CategoryFragment fragment;

  SwipeRefreshListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.page = 1;
    fragment.new LoadCategoriesTask().execute();
  }
}
