package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.DetailActivity;

/**
 * position indexes relatedPosts, so that list must keep the same order as the adapter's items.
 */
class RelatedPostClickListener implements c.c.a.d.h {
    final RelatedPostsFragment fragment;

    RelatedPostClickListener(RelatedPostsFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean a(View view, c.c.a.f_2 adapter, c.c.a.r item, int position) {
        Intent i = new Intent(fragment.o(), DetailActivity.class);
        // These extra keys are plain strings; the receiving activity must read the same ones.
        i.putExtra("ARG_TITLE", fragment.relatedPosts.get(position).getTitle().getText());
        i.putExtra("ARG_IMAGE", fragment.relatedPosts.get(position).getFeaturedImage().getUrl());
        i.putExtra("ARG_POSTID", fragment.relatedPosts.get(position).getId());
        fragment.a(i);
        // Returning true reports the click as handled.
        return true;
    }
}
