/*
 * Opens DetailActivity for a post tapped on a carousel page, reaching a context through the parent
 * listener's adapter. The post id and title are always sent, and the image only when the post has
 * one.
 */
package com.melrafen.axadletimes.adapters;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.data.model.PostItem;

class ItemClickListener implements View.OnClickListener {

    final CarouselViewListener parent;
    final PostItem item;

    ItemClickListener(CarouselViewListener parent, PostItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.adapter.context, DetailActivity.class);

        intent.putExtra("ARG_POSTID", item.getId());
        intent.putExtra("ARG_TITLE", item.getTitle());
        if (item.getImage() != null) {
            intent.putExtra("ARG_IMAGE", item.getImage());
        }

        parent.adapter.context.startActivity(intent);
    }

}
