/*
 * On click, starts PostFragment's PostDownloadTask with the post's rendered GUID, or shows a toast
 * if the post has not loaded yet; the options are closed in both cases.
 */
package com.melrafen.axadletimes.fragments;

import android.view.View;
import android.widget.Toast;

class PostDownloadClickListener implements View.OnClickListener {
    final PostFragment fragment;

    PostDownloadClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.post != null) {
            fragment.new PostDownloadTask(fragment.getActivity())
                    .execute(fragment.post.getGuid().getRendered());
        }
        else Toast.makeText(fragment.getActivity(), "Post not loaded", Toast.LENGTH_SHORT).show();
        fragment.closeOptions();
    }
}
