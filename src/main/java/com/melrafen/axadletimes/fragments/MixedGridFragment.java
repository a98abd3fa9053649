package com.melrafen.axadletimes.fragments;

import android.widget.LinearLayout;

/**
 * noPostsLayout stays null until MixedGridFragment_ViewBinding assigns it.
 */
public class MixedGridFragment extends b.k.a.h {

    public LinearLayout noPostsLayout;

    public MixedGridFragment() {
        // Required empty public constructor
    }
}
