/*
 * Binds OfflinePosts' recyclerView, swipeRefreshLayout and toolbar fields to views found by id
 * under source. unbind nulls those fields and the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.melrafen.axadletimes;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfflinePosts_ViewBinding implements Unbinder {
    private OfflinePosts target;

    public OfflinePosts_ViewBinding(OfflinePosts target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offlineRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.offlineSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarOffline, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so the field can be cleared before the view fields are
        // nulled, which makes a repeat call fail fast.
        OfflinePosts target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;
    }
}
