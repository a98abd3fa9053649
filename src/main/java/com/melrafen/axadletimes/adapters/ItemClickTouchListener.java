package com.melrafen.axadletimes.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.melrafen.axadletimes.others.RecyclerItemClickListener;

/**
 * Reports taps and long presses on the category cards to a CategoryAdapter.OnItemClickListener.
 */
public class ItemClickTouchListener extends RecyclerItemClickListener {

    public ItemClickTouchListener(Context context, RecyclerView recyclerView, CategoryAdapter.OnItemClickListener listener) {
        super(context, recyclerView, listener);
    }
}
