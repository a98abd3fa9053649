/*
 * Opens CommentActivity for the fragment's post, passing postId as comment_post and adding
 * allow_comments=true only when the post's comment status is open.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import com.melrafen.axadletimes.CommentActivity;

class CommentClickListener implements View.OnClickListener {
    final PostFragment fragment;

    CommentClickListener(final PostFragment postFragment) {
        fragment = postFragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a post has loaded; PostLoadCallback is what sets fragment.post.
        if (fragment.post != null) {
            Intent commentIntent = new Intent(fragment.getActivity(), CommentActivity.class);
            // For any other status the extra is absent, so the receiving activity sees its own
            // default.
            if (fragment.post.getCommentStatus().equals("open"))
                commentIntent.putExtra("allow_comments", true);
            commentIntent.putExtra("comment_post", fragment.postId);
            fragment.startActivity(commentIntent);
        }
    }
}
