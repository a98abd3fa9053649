/*
 * Fills a RelatedPostsFragment with fetched posts: each post is added to relatedPosts and wrapped
 * as a RelatedPostItem in the same order, which lets a click map its position back to a post. On
 * failure, the reload button appears in place of the progress bar.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import com.melrafen.axadletimes.adapters.RelatedPostItem;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostsFetcher;

import java.util.List;

class RelatedPostsLoadListener implements PostsFetcher.Callback {
    final RelatedPostsFragment fragment;

    RelatedPostsLoadListener(RelatedPostsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPostsLoaded(List<Post> posts, int total_pages, int total_posts) {
        // When the view is no longer active, nothing is added and no view is touched.
        if(fragment.isViewActive) {
            fragment.relatedPosts.addAll(posts);
            for (Post p : posts) {
                fragment.itemAdapter.add(new RelatedPostItem(p, fragment.getContext()));
            }
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        fragment.reloadBtn.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
