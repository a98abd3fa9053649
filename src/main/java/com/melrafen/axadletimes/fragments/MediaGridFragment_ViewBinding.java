package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.melrafen.axadletimes.R;

public class MediaGridFragment_ViewBinding implements Unbinder {
    private MediaGridFragment target;

    /**
     * Each ID must exist in the layout behind source; the quoted text names the field that lookup
     * fills.
     */
    public MediaGridFragment_ViewBinding(MediaGridFragment target, View source) {
        this.target = target;

        // mediaGrid and mediaSwipeToRefresh are IDs specific to this layout, while noPostsFound
        // and loadingView are shared names.
        target.recyclerView = butterknife.a.c_2.b(source, R.id.mediaGrid, "field 'recyclerView'", RecyclerView.class);
        target.noPostsLayout = butterknife.a.c_2.b(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
        target.loadingView = butterknife.a.c_2.b(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.swipeRefreshLayout = butterknife.a.c_2.b(source, R.id.mediaSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
