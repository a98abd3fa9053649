/*
 * Handles taps on the home list: a tapped post opens the detail screen with its id, image, title
 * and date, while native ads and other non-post entries are ignored.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

class HomeItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
  final SimpleHomeWithSliderFragment fragment;

  HomeItemClickListener(
      SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, int position) {
    if (fragment.items.get(position) instanceof Post) {
      Post item = (Post) fragment.items.get(position);
      Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
      // SINGLE_TOP reuses a detail screen already on top of the task instead of stacking a second
      // one.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("ARG_POSTID", ((Post) item).getId());
      // Posts without an image send no ARG_IMAGE extra.
      if (item.getImage() != null)
        intent.putExtra("ARG_IMAGE", ((Post) item).getImage().getUrl());
      intent.putExtra("ARG_TITLE", ((Post) item).getTitle().getRendered());
      intent.putExtra("ARG_DATESTRING", ((Post) item).getDate());

      // The row's featImg view is shared with the detail screen under the same transition name, so
      // the row layout must contain that id.
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view.findViewById(R.id.featImg), "featImg");
      fragment.startActivity(intent, options.toBundle());
    }
  }

  @Override
  public void onItemLongClick(View view, int position) {

  }
}
