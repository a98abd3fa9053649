package com.melrafen.axadletimes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.PostListActivity;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.tag.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the tags list: a tag's name and how many posts carry it. A tap opens that tag's posts.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {

    private final Context context;
    private final List<Tag> tags = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
    }

    /** Adds a page of tags after the ones already shown. */
    public void setTags(List<Tag> page) {
        int start = tags.size();
        tags.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        Tag tag = tags.get(position);
        holder.tag = tag;
        holder.name.setText(tag.getName());
        holder.count.setText(String.valueOf(tag.getCount()));
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView count;
        Tag tag;

        TagHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tagName);
            count = itemView.findViewById(R.id.tagCount);
            itemView.setOnClickListener(this);
        }

        /** Opens the tag's posts; PostListActivity reads "tag" as an int and shows the name as title. */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PostListActivity.class);
            intent.putExtra("tag", tag.getId());
            intent.putExtra("category_name", tag.getName());
            context.startActivity(intent);
        }
    }
}
