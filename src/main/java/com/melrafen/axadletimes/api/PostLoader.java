/*
 * load reads the filter fields when it is called, enqueues an asynchronous Retrofit call and
 * returns at once; Retrofit on Android runs its callback on the main thread. Success and failure
 * both pass through the protected onLoaded and onFailed, which a subclass can override to use the
 * total post count or to act before the callback runs. setCallback must be called before the
 * response arrives.
 */
package com.melrafen.axadletimes.api;

import android.content.Context;

import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads one page of posts with the filters set, and hands it with the page count to the callback
 * on the main thread.
 */
public class PostLoader {

    public interface Callback {
        void onPostsLoaded(List<Post> posts, int currentPage, int totalPages);

        void onError(String message);
    }

    private final ApiService service;
    private Callback callback;
    /**
     * Unboxed in load, so setPage(null) makes load throw a NullPointerException.
     */
    private Integer page = 1;
    private Integer tags;
    private Integer postsLimit;
    private String category;
    private String search;
    private String exclude;

    public PostLoader(ApiService service, Context context) {
        this.service = service;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /** 0 or null: posts of every tag. */
    public void setTags(Integer tags) {
        this.tags = tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    /** Posts per page; null: the site's default. */
    public void setPostsLimit(Integer postsLimit) {
        this.postsLimit = postsLimit;
    }

    public void load() {
        // Captured so the page reported is the one requested, even if setPage runs while the call
        // is in flight.
        final int requested = page;
        // 0 is turned into null, so getPosts gets the same argument for both.
        Integer tag = tags == null || tags == 0 ? null : tags;
        service.getPosts(requested, category, search, exclude, "embed", tag, postsLimit)
                .enqueue(new retrofit2.Callback<List<Post>>() {
                    @Override
                    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The page passed on is the one requested, not one read from the
                            // response; both counts come from response headers.
                            onLoaded(response.body(), requested, ApiClient.header(response, "x-wp-totalpages"),
                                    ApiClient.header(response, "x-wp-total"));
                        } else {
                            onFailed(ApiClient.errorMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Post>> call, Throwable t) {
                        onFailed(t.getMessage());
                    }
                });
    }

    /**
     * The base drops totalPosts; the callback gets only the page and the page count.
     */
    protected void onLoaded(List<Post> posts, int page, int totalPages, int totalPosts) {
        callback.onPostsLoaded(posts, page, totalPages);
    }

    protected void onFailed(String message) {
        callback.onError(message);
    }
}
