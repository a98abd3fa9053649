/*
 * Loads the next page of posts when EndlessScrollListener reports that the end of the list is
 * near. It uses the page counters and the guard flag kept on PostListFragment.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.others.EndlessScrollListener;

class PostListLoadMoreListener extends EndlessScrollListener {
    final PostListFragment postListFragment;
    PostListLoadMoreListener(PostListFragment postListFragment, LinearLayoutManager lm) {
        super(lm);
        this.postListFragment = postListFragment;
    }
    @Override
    public int getLayoutResId(int paramInt) {
        return R.layout.add_items;
    }

    @Override
    public void onLoadMore(int paramInt1, int paramInt2) {
        // The page counter moves on every call, even past totalPages; for example, with totalPages
        // 3 and currentPage 3 it becomes 4 and nothing loads.
        this.postListFragment.currentPage++;
        if (this.postListFragment.currentPage <= this.postListFragment.totalPages) {
            if (this.postListFragment.canLoadMore) {
                Toast.makeText(this.postListFragment.getContext(), "Loading more posts...", Toast.LENGTH_SHORT).show();
                this.postListFragment.new LoadPostsTask().execute(new Void[0]);
            }
            // The flag is cleared whether or not a task started, so later calls start no new task
            // until something sets canLoadMore back to true.
            this.postListFragment.canLoadMore = false;
        }
    }
}
