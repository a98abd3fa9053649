/*
 * Holds the views of a media grid screen (list, empty-state layout, loading layout and
 * pull-to-refresh), which MediaGridFragment_ViewBinding fills in.
 */
package com.melrafen.axadletimes.fragments;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MediaGridFragment extends Fragment {

    public LinearLayout noPostsLayout;
    public LinearLayout loadingView;
    RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public MediaGridFragment() {
        // Required empty public constructor
    }
}
