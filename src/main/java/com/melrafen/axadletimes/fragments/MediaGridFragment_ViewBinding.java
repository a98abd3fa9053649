/*
 * Binds the four view fields of a MediaGridFragment from its inflated layout and clears them again
 * on unbind. Each lookup is required, so a missing id or a view of another type throws at once,
 * naming the field in the message.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrafen.axadletimes.R;

public class MediaGridFragment_ViewBinding implements Unbinder {
    private MediaGridFragment target;

    public MediaGridFragment_ViewBinding(MediaGridFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mediaGrid, "field 'recyclerView'", RecyclerView.class);
        target.noPostsLayout = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mediaSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MediaGridFragment target = this.target;
        // Unbinding works only once: the stored target is nulled before the fields are cleared, so
        // a second call throws instead of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noPostsLayout = null;
        target.loadingView = null;
        target.swipeRefreshLayout = null;
    }
}
