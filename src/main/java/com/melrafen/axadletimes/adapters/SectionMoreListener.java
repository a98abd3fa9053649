package com.melrafen.axadletimes.adapters;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.PostListActivity;
import com.melrafen.axadletimes.data.model.SectionItem;

/**
 * The "more" button of a section: opens the posts of the section's category, with the extras a
 * category tap puts (the id as a string and the name).
 */
class SectionMoreListener implements View.OnClickListener {

    final ContentAdapter adapter;
    final SectionItem section;

    SectionMoreListener(ContentAdapter adapter, SectionItem section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PostListActivity.class);
        intent.putExtra("category", "" + section.getId());
        intent.putExtra("category_name", section.getTitle());
        adapter.context.startActivity(intent);
    }
}
