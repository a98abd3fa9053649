package com.melrafen.axadletimes.network;

import android.content.Context;

import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.api.PostLoader;
import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

/**
 * The post loader for post lists and related posts: the same request, handing on the page count
 * and the number of matching posts.
 */
public class PostsFetcher extends PostLoader {

    public interface Callback {
        void onPostsLoaded(List<Post> posts, int total_pages, int total_posts);

        void onLoadFailed(String errorMessage);
    }

    private Callback callback;

    public PostsFetcher(ApiService service, Context context) {
        super(service, context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void fetch() {
        load();
    }

    @Override
    protected void onLoaded(List<Post> posts, int page, int totalPages, int totalPosts) {
        callback.onPostsLoaded(posts, totalPages, totalPosts);
    }

    @Override
    protected void onFailed(String message) {
        callback.onLoadFailed(message);
    }
}
