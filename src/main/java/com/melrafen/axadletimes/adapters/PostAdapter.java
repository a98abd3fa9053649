/*
 * Shows a mixed list in which each element decides its own row kind. getItemViewType checks
 * whether the element is a Post, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills post rows only. Ad rows keep their inflated layout as it is. Because the
 * type comes from the element itself, the owner may place ads at any index of the shared list.
 */
package com.melrafen.axadletimes.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

/**
 * Rows of a post list: a post (image featImg, title and date) or a native ad. The list is the
 * caller's and holds both kinds.
 */
public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_POST = 0;
    private static final int TYPE_AD = 1;

    private final List<Object> items;

    public PostAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Post, whatever its class, counts as an ad; for example the list
        // [Post, ad, Post] gives the types 0, 1, 0.
        return items.get(position) instanceof Post ? TYPE_POST : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_POST) {
            return new PostHolder(inflater.inflate(R.layout.post_item, parent, false));
        }
        return new AdHolder(inflater.inflate(R.layout.post_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class follows the view type, so for post rows the cast of the element to
        // Post holds; ad holders are left untouched.
        if (holder instanceof PostHolder) {
            Post post = (Post) items.get(position);
            PostHolder postHolder = (PostHolder) holder;
            // The title is an object, and getText gives the string to show.
            postHolder.title.setText(post.getTitle().getText());
            postHolder.date.setText(post.getDateString());
            // Posts without an image show a plain colour, as the slider does.
            if (post.getImage() != null) {
                // Glide takes the image view's own context, so the adapter keeps no context of its
                // own.
                Glide.with(postHolder.image.getContext()).load(post.getImage().getUrl()).into(postHolder.image);
            } else {
                Glide.with(postHolder.image.getContext()).load(R.color.md_red_200).into(postHolder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView date;

        PostHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.featImg);
            title = itemView.findViewById(R.id.postTitle);
            date = itemView.findViewById(R.id.postDate);
        }
    }

    /** A native ad row: a plain container, since the ad library stand-in never fills. */
    static class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View itemView) {
            super(itemView);
        }
    }
}
