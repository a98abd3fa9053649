/*
 * Binds a section's posts to rows or cards. The mode given at construction picks one layout for
 * every item. The bound holder fills whichever of the image, title and section views that layout
 * has. Taps go back to a listener set after construction, by adapter position, and with no
 * listener set they do nothing.
 */
package com.melrafen.axadletimes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.data.model.PostItem;

import org.jsoup.Jsoup;

import java.util.List;

/**
 * The posts inside one section of the sections screen. Mode 3 lists them as rows (image, title and
 * the section's title); any other mode as cards side by side. A null list shows nothing.
 */
public class MixedContentAdapter extends RecyclerView.Adapter<MixedContentAdapter.PostHolder> {

    /** A tap on a post of the section, by its position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<PostItem> posts;
    /**
     * Shown in each row's section label; it is null from the two shorter constructors.
     */
    private final String title;
    /**
     * 3 selects the row layout; 0, which the two-argument constructor passes, and every other
     * value select the card layout.
     */
    private final int mode;
    private final Context context;
    private OnItemClickListener listener;

    public MixedContentAdapter(List<PostItem> posts, String title, int mode, Context context) {
        this.posts = posts;
        this.title = title;
        this.mode = mode;
        this.context = context;
    }

    public MixedContentAdapter(List<PostItem> posts, Context context) {
        // Card mode with no section title.
        this(posts, null, 0, context);
    }

    public MixedContentAdapter(List<PostItem> posts, Context context, int mode) {
        this(posts, null, mode, context);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so binding is never asked for.
        return posts == null ? 0 : posts.size();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = mode == 3 ? R.layout.section_post_row : R.layout.section_post_card;
        return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        PostItem post = posts.get(position);
        // Titles may hold HTML markup or entities; Jsoup parses them and keeps only the text, so
        // "A &amp; B" shows as "A & B".
        holder.title.setText(Jsoup.parse(post.getTitle()).text());
        // A layout without a sectionPostSection view leaves this field null, so the label is set
        // only where one exists.
        if (holder.section != null) holder.section.setText(title);
        if (post.getImage() != null) {
            Glide.with(context).load(post.getImage()).into(holder.image);
        } else {
            // With no image a plain colour resource is loaded, which also replaces what a recycled
            // holder showed before.
            Glide.with(context).load(R.color.md_red_200).into(holder.image);
        }
    }

    class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final TextView title;
        final TextView section;

        PostHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sectionPostImage);
            title = itemView.findViewById(R.id.sectionPostTitle);
            section = itemView.findViewById(R.id.sectionPostSection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it reflects rows inserted or moved since
            // binding.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }
}
