/*
 * Opens DetailActivity for a tapped related post, passing its title, featured image URL and id as
 * extras. The adapter position indexes relatedPosts directly, so that list must keep the same
 * order as the adapter's items.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.DetailActivity;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

class RelatedPostClickListener implements OnClickListener {
    final RelatedPostsFragment fragment;

    RelatedPostClickListener(RelatedPostsFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onClick(View view, IAdapter adapter, IItem item, int position) {
        Intent i = new Intent(fragment.getActivity(), DetailActivity.class);
        i.putExtra("ARG_TITLE", fragment.relatedPosts.get(position).getTitle().getText());
        i.putExtra("ARG_IMAGE", fragment.relatedPosts.get(position).getFeaturedImage().getUrl());
        i.putExtra("ARG_POSTID", fragment.relatedPosts.get(position).getId());
        fragment.startActivity(i);
        return true;
    }
}
