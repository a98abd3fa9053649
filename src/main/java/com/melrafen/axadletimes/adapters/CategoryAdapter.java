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
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

import java.util.List;

/**
 * Category cards for the categories grid: the category's image, name and post count. It shows the
 * list it was given, which its owner fills; every card takes one column (view type 1).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /** A tap or long press on a card, by its position. */
    public interface OnItemClickListener extends RecyclerItemClickListener.OnItemClickListener {
    }

    private final List<Category> categories;
    private final Context context;

    public CategoryAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    /** Appends a further page of categories, the page numbered current, after the shown ones. */
    public void addItems(List<Category> items, int current) {
        int start = categories.size();
        categories.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        holder.count.setText(context.getResources().getQuantityString(R.plurals.category_posts, category.getCount(), category.getCount()));
        // Categories read back offline may have no image; they keep the placeholder colour.
        if (category.getMeta() != null && category.getMeta().getImage() != null) {
            Glide.with(context).load(category.getMeta().getImage().getThumbnail()).into(holder.image);
        } else {
            Glide.with(context).clear(holder.image);
        }
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryImage);
            name = itemView.findViewById(R.id.categoryName);
            count = itemView.findViewById(R.id.categoryCount);
        }
    }
}
