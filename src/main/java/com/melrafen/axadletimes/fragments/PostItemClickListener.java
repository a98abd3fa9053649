/*
 * Turns a tap on a post row into a launch of DetailActivity. It passes the post's id, title, date
 * and, when present, its featured image URL as extras, and animates the row's featImg view into
 * the new screen. The post is read straight from the fragment's postList, so the position it
 * receives must index that list.
 */
package com.melrafen.axadletimes.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.melrafen.axadletimes.DetailActivity;
import com.melrafen.axadletimes.R;
import com.melrafen.axadletimes.models.post.Post;
import com.melrafen.axadletimes.others.RecyclerItemClickListener;

class PostItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final PostListFragment postListFragment;
    PostItemClickListener(PostListFragment postListFragment) {
        this.postListFragment = postListFragment;
    }
    @Override
    public void onItemClick(View view, int position)
    {
        // Rows holding anything other than a Post are ignored, so taps on them do nothing.
        if ((this.postListFragment.postList.get(position) instanceof Post))
        {
            Post post = (Post)this.postListFragment.postList.get(position);
            Intent intent = new Intent(this.postListFragment.getContext(), DetailActivity.class);
            intent.setFlags(536870912);
            intent.putExtra("ARG_POSTID", post.getId());
            // The image extra is added only when both the embedded block and its featured media
            // exist; otherwise the detail screen gets no ARG_IMAGE.
            if ((post.getEmbedded() != null) && (post.getEmbedded().getFeaturedMedia() != null)) {
                intent.putExtra("ARG_IMAGE", post.getEmbedded().getFeaturedImageUrl());
            }
            intent.putExtra("ARG_TITLE", post.getTitle().getText());
            intent.putExtra("ARG_DATESTRING", post.getDateString());
            // The shared element is the tapped row's featImg view under the transition name
            // featImg, so the row layout must contain a view with that id.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.postListFragment.getActivity(), view.findViewById(R.id.featImg), "featImg");
            this.postListFragment.startActivity(intent, options.toBundle());
        }
    }

    /**
     * Long presses on post rows are accepted and do nothing.
     */
    @Override
    public void onItemLongClick(View paramView, int paramInt) {

    }
}
