/*
 * Opens the post list screen for a tapped cell in the category grid. The click position indexes
 * the fragment's categories list, so that list must stay in the same order as the adapter's items.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.PostListActivity;
import com.melrafen.axadletimes.adapters.CategoryAdapter;

class CategoryClickListener implements CategoryAdapter.OnItemClickListener {
  final CategoryFragment fragment;

  CategoryClickListener(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    Intent intent = new Intent(fragment.getContext(), PostListActivity.class);
    // String concatenation turns id, count and name into string extras, so a count of 12 travels
    // as "12" and the receiving screen must read them as strings.
    intent.putExtra("category", "" + fragment.categories.get(position).getId());
    intent.putExtra("posts_count", "" + fragment.categories.get(position).getCount());
    intent.putExtra("category_name", "" + fragment.categories.get(position).getName());
    intent.putExtra("img_url", fragment.categories.get(position).getMeta().getImage().getUrl());
    fragment.startActivity(intent);
  }

  @Override
  public void onItemLongClick(View view, int position) {

  }
}
