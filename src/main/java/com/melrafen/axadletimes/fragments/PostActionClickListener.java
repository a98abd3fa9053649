/*
 * Closes the PostFragment's options when clicked, without any other action on the post.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class PostActionClickListener implements View.OnClickListener {
    final PostFragment fragment;

    PostActionClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeOptions();
    }
}
