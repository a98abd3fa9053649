/*
 * Retrofit callback for a tag page. On success it hides the loading view, re-allows paging, reads
 * the total page and item counts from the response headers, and hands the tags to the adapter. On
 * failure it shows a toast with the error.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.models.tag.Tag;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TagsLoadCallback implements Callback<List<Tag>> {
  final TagsFragment tagsFragment;

  TagsLoadCallback(TagsFragment tagsFragment) {
    this.tagsFragment = tagsFragment;
  }

  @Override
  public void onResponse(Call<List<Tag>> call, Response<List<Tag>> response) {
    if (response.isSuccessful()) {
      tagsFragment.loadingView.setVisibility(View.GONE);
      tagsFragment.hasMore = true;
      // Integer.parseInt throws NumberFormatException if the header is missing or not numeric.
      tagsFragment.totalPages = Integer.parseInt(response.headers().get("x-wp-totalpages"));
      tagsFragment.totalCount = Integer.parseInt(response.headers().get("x-wp-total"));
      tagsFragment.adapter.setTags(response.body());
    }
  }

  @Override
  public void onFailure(Call<List<Tag>> call, Throwable t) {
    Toast.makeText(tagsFragment.getContext(), "Failed to load :" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
  }
}
