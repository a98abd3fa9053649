package com.melrafen.axadletimes.adapters;

import android.content.Context;

import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.model.PostItem;
import com.melrafen.axadletimes.models.post.Post;

/**
 * A related post in the row below a post: a post item in a narrow card.
 */
public class RelatedPostItem extends PostItem {

    public RelatedPostItem(Post post, Context context) {
        super(post, context, R.layout.related_post_item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.related_post_item;
    }
}
