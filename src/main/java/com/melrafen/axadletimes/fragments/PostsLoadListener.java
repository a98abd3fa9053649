/*
 * Receives PostsFetcher results for a PostListFragment, which it reaches through the loader
 * holder, and updates the fragment's lists and views. Both outcomes first mark the load as
 * completed, even when the view is gone, and skip all view work while isViewActive is false.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostsFetcher;

import java.util.List;

class PostsLoadListener implements PostsFetcher.Callback {

    final PostListFragment.PostsLoader holder;

    PostsLoadListener(PostListFragment.PostsLoader _holder) {
        holder = _holder;
    }


    @Override
    public void onPostsLoaded(List<Post> posts, int total_pages, int total_posts) {
        holder.fragment.loadCompleted = true;
        if(holder.fragment.isViewActive) {
            // Page 1 means a fresh load or a refresh, so the shown items are cleared before the
            // new page is appended; later pages only append.
            if (holder.fragment.currentPage == 1) {
                holder.fragment.items.clear();
                holder.fragment.adapter.notifyDataSetChanged();
            }

            holder.fragment.totalPosts = total_posts;
            holder.fragment.posts.addAll(posts);
            holder.fragment.items.addAll(posts);
            holder.fragment.adapter.notifyDataSetChanged();

            // A page with no posts shows the error view.
            if (posts.size() <= 0) {
                holder.fragment.errorView.setVisibility(View.VISIBLE);
            }

            if (holder.fragment.swipeRefreshLayout.isRefreshing()) {
                holder.fragment.swipeRefreshLayout.setRefreshing(false);
            }

            holder.fragment.afterPostsLoaded();

            holder.fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        holder.fragment.loadCompleted = true;
        if(holder.fragment.isViewActive) {
            if (holder.fragment.swipeRefreshLayout.isRefreshing())
                holder.fragment.swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(holder.fragment.getContext(), "Failed " + errorMessage, Toast.LENGTH_SHORT).show();
            holder.fragment.errorView.setVisibility(View.VISIBLE);
            holder.fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
