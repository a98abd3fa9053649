package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.models.tag.Tag;

import java.util.List;

class TagsLoadCallback implements g.d_2<List<Tag>> {
  final TagsFragment tagsFragment;

  TagsLoadCallback(TagsFragment tagsFragment) {
    this.tagsFragment = tagsFragment;
  }

  @Override
  public void a(g.b_2<List<Tag>> call, g.u<List<Tag>> response) {
    // Only a successful response updates state. Otherwise hasMore stays false and scrolling
    // requests nothing more.
    if (response.d()) {
      tagsFragment.loadingView.setVisibility(View.GONE);
      tagsFragment.hasMore = true;
      // These are WordPress REST paging headers. If one is missing, parseInt throws.
      tagsFragment.totalPages = Integer.parseInt(response.c().get("x-wp-totalpages"));
      tagsFragment.totalCount = Integer.parseInt(response.c().get("x-wp-total"));
      tagsFragment.adapter.setTags(response.a());
    }
  }

  @Override
  public void a(g.b_2<List<Tag>> call, Throwable t) {
    // Failure only shows a toast, and the loading view stays visible.
    Toast.makeText(tagsFragment.v(), "Failed to load :" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
  }
}
