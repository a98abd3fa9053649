/*
 * Click handler for one carousel page. It opens the detail screen for the slider post at its page
 * index, with the same extras as a list tap. It also animates the page's image into the detail
 * screen under the shared name "featImg".
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.R;

class SliderItemClickListener implements View.OnClickListener {
  final SliderViewListener listener;

  /**
   * Carousel page index into the fragment's sliderPosts, fixed when the page view is built.
   */
  final int position;

  /**
   * The page's root view, searched for the image used in the transition.
   */
  final View view;

  SliderItemClickListener(SliderViewListener listener, int position, View view) {
    this.listener = listener;
    this.position = position;
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    Intent intent = new Intent(listener.fragment.getContext(), DetailActivity.class);
    intent.putExtra("ARG_POSTID", listener.fragment.sliderPosts.get(position).getId());
    if (listener.fragment.sliderPosts.get(position).getImage() != null)
      intent.putExtra("ARG_IMAGE", listener.fragment.sliderPosts.get(position).getImage().getUrl());
    intent.putExtra("ARG_TITLE", listener.fragment.sliderPosts.get(position).getTitle().getRendered());
    intent.putExtra("ARG_DATESTRING", listener.fragment.sliderPosts.get(position).getDate());
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(listener.fragment.getActivity(), view.findViewById(R.id.sliderImageView), "featImg");
    listener.fragment.startActivity(intent, options.toBundle());
  }
}
