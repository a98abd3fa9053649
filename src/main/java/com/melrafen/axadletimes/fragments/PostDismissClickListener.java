/*
 * On click, dismisses the PostFragment's post and then closes its options, in that order.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class PostDismissClickListener implements View.OnClickListener {
    final PostFragment fragment;

    PostDismissClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPost();
        fragment.closeOptions();
    }
}
