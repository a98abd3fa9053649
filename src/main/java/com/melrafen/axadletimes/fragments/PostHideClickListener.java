/*
 * On click, hides the PostFragment's post and then closes its options, in that order.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class PostHideClickListener implements View.OnClickListener {
    final PostFragment fragment;

    PostHideClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePost();
        fragment.closeOptions();
    }
}
