/*
 * Applies a loaded page of posts to the home fragment, but only while it is resumed. Posts fill
 * the carousel until it holds five and the rest go to the list. The list posts are appended to
 * items, the carousel is shown when it has posts, and native ads are requested for the new rows.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.api.PostLoader;
import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

class HomeLoadCallback implements PostLoader.Callback {
  final SimpleHomeWithSliderFragment fragment;

  HomeLoadCallback(SimpleHomeWithSliderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPostsLoaded(List<Post> postList, int currentPage, int totalPages) {
    if (fragment.resumed) {
      fragment.loadingMoreView.setVisibility(View.GONE);
      fragment.totalPages = totalPages;
      fragment.listPosts.clear();
      // With 10 posts and an empty carousel, posts 0 to 4 go to the slider and 5 to 9 to the list;
      // a batch of five or fewer skips the slider entirely.
      if (postList.size() > 5) {
        for (int i = 0; i < postList.size(); i++) {
          if (fragment.sliderPosts.size() < 5) {
            fragment.sliderPosts.add(postList.get(i));
          } else {
            fragment.listPosts.add(postList.get(i));
          }
        }
      } else {
        fragment.listPosts.addAll(postList);
      }
      // Notify items inserted
      fragment.items.addAll(fragment.listPosts);
      fragment.adapter.notifyItemInserted(fragment.items.size());
      if (fragment.sliderPosts.size() > 0) {
        fragment.showSlider();
      }
      fragment.loadingView.setVisibility(View.GONE);
      fragment.loadNativeAds();
    }
  }

  @Override
  public void onError(String message) {
    if (fragment.resumed) {
      fragment.loadingMoreView.setVisibility(View.GONE);
      fragment.loadingView.setVisibility(View.GONE);
      Toast.makeText(fragment.getContext(), "Failed " + message, Toast.LENGTH_SHORT).show();
    }
  }
}
