/*
 * Builds a new PostFragment for a post each time the pager asks for a page. The state adapter
 * keeps only saved state for pages out of reach, and only the current page is resumed.
 */
package com.melrafen.axadletimes.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrafen.axadletimes.fragments.PostFragment;
import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

/**
 * One page per post of the list, each a PostFragment showing that post as it is.
 */
public class PostPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Post> posts;

    public PostPagerAdapter(FragmentManager fragmentManager, List<Post> posts) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.posts = posts;
    }

    @Override
    public Fragment getItem(int position) {
        // Page positions map straight to list indexes, so page 0 is the first post.
        return PostFragment.newInstance(posts.get(position));
    }

    @Override
    public int getCount() {
        return posts.size();
    }
}
