package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.melrafen.axadletimes.R;

public class MixedGridFragment_ViewBinding implements Unbinder {
    private MixedGridFragment target;

    public MixedGridFragment_ViewBinding(MixedGridFragment target, View source) {
        this.target = target;

        // noPostsFound must exist in the layout behind source for this lookup.
        target.noPostsLayout = butterknife.a.c_2.b(source, R.id.noPostsFound, "field 'noPostsLayout'", LinearLayout.class);
    }
}
