/*
 * Implements MixedContentAdapter's item-click interface for MixedContentFragment, keeping the
 * fragment passed at construction; onItemClick receives the clicked view and its position.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;

import com.melrafen.axadletimes.adapters.MixedContentAdapter.OnItemClickListener;

class MixedItemClickListener implements OnItemClickListener {
    final MixedContentFragment fragment;

    MixedItemClickListener(final MixedContentFragment mixedContentFragment) {
        fragment = mixedContentFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
    }
}
