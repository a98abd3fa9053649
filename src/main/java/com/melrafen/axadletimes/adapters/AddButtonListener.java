/*
 * Click handler for the add card in ContentAdapter: each click starts AddContentActivity from the
 * adapter's context, passing no extras.
 */
package com.melrafen.axadletimes.adapters;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.AddContentActivity;

class AddButtonListener implements View.OnClickListener {

    final ContentAdapter adapter;

    AddButtonListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddContentActivity.class);

        adapter.context.startActivity(intent);
    }
}
