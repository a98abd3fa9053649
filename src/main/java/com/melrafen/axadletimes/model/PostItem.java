/*
 * Wraps a Post as a FastAdapter list item. The item reports its type and layout, and builds a
 * ViewHolder that looks up the three views once. On every bind, bindView copies the post's
 * plain-text title, date and image into those views. The image is loaded with Glide from the
 * featured image URL when the post has one, and cleared otherwise.
 */
package com.melrafen.axadletimes.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Post;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A post in a list: its image, title and date, as the offline list shows saved posts. The type
 * tells the list's item kinds apart.
 */
public class PostItem extends AbstractItem<PostItem, PostItem.ViewHolder> {

    private final Post post;
    private final Context context;
    private final int type;

    public PostItem(Post post, Context context, int type) {
        this.post = post;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getType() {
        // The adapter tells item kinds apart by this value, so the caller's type decides which
        // rows are treated as the same kind.
        return type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.offline_post_item;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // getText strips the HTML from the rendered title, so entities appear as their characters.
        holder.title.setText(post.getTitle().getText());
        holder.date.setText(post.getDate());
        // Holders are recycled, so the else branch matters: without the clear, a post with no
        // image would show the picture of whatever post the holder showed before.
        if (post.getImage() != null) {
            Glide.with(context).load(post.getImage().getUrl()).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.postItemImage);
            title = view.findViewById(R.id.postItemTitle);
            date = view.findViewById(R.id.postItemDate);
        }
    }
}
