/*
 * Finishes the activity hosting the given PostFragment when clicked; the fragment must be attached
 * so that getActivity() is non-null.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PostFragment fragment;

    CloseClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
