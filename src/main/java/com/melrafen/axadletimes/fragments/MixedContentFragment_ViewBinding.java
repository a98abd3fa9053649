package com.melrafen.axadletimes.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.melrafen.axadletimes.R;

public class MixedContentFragment_ViewBinding implements Unbinder {
    private MixedContentFragment target;

    /**
     * Only swipeRefreshLayout is bound; the list and carousel are looked up directly in
     * MixedContentFragment.
     */
    public MixedContentFragment_ViewBinding(MixedContentFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = butterknife.a.c_2.b(source, R.id.swipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }


}
