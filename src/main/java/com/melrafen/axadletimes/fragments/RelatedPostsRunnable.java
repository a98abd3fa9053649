/*
 * Makes PostFragment's related-posts layout visible when run; since it touches a view, it must run
 * on the main thread.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class RelatedPostsRunnable implements Runnable {
    final PostFragment fragment;

    RelatedPostsRunnable(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void run() {
        fragment.relatedPostsLayout.setVisibility(View.VISIBLE);
    }
}
