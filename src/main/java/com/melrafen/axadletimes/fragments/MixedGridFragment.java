/*
 * Holds only the empty-state layout that MixedGridFragment_ViewBinding fills in.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class MixedGridFragment extends Fragment {

    public LinearLayout noPostsLayout;

    public MixedGridFragment() {
        // Required empty public constructor
    }
}
