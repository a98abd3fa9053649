/*
 * Receives the loaded post for PostFragment: it stores the post in the fragment, hides the
 * progress view, displays the post and then loads related posts; errors are shown as a toast.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.network.PostPresenter.PostLoadListener;

class PostLoadCallback implements PostLoadListener {
    final PostFragment fragment;

    PostLoadCallback(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onPostLoaded(Post posts) {
        // A null post is ignored, so the progress view stays visible.
        if (posts != null) {
            fragment.post = posts;
            fragment.progressView.setVisibility(View.GONE);
            fragment.displayPost(posts);
            fragment.loadRelatedPosts(posts);
        }
    }

    @Override
    public void onError(String error) {
        Toast.makeText(fragment.getActivity(), "Error: " + error, Toast.LENGTH_SHORT).show();
    }
}
