/*
 * Fetches one post with an async Retrofit call and reports the result through a listener. Every
 * outcome of both load methods calls the listener, so setListener must come first or the callback
 * throws a NullPointerException. The Context passed to the constructor is not kept.
 */
package com.melrafen.axadletimes.network;

import android.content.Context;

import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one post, by id or by slug (deep links), and hands it to the listener on the main thread.
 */
public class PostPresenter {

    public interface PostLoadListener {
        void onPostLoaded(Post post);

        void onError(String error);
    }

    private final ApiService service;
    /**
     * Not final and never null-checked, so it must be set before any load.
     */
    private PostLoadListener listener;

    public PostPresenter(ApiService service, Context context) {
        this.service = service;
    }

    public void setListener(PostLoadListener listener) {
        this.listener = listener;
    }

    public void loadPost(int id) {
        // Asks for the post with embedding. A 2xx status passes on the body, which may be null.
        // Any other status passes on the server's error text.
        service.getPost(id, "embed").enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
                if (response.isSuccessful()) {
                    listener.onPostLoaded(response.body());
                } else {
                    listener.onError(ApiClient.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
                // Transport failures pass the throwable's message, which can be null.
                listener.onError(t.getMessage());
            }
        });
    }

    public void loadPostBySlug(String slug) {
        // A slug lookup returns a list. A null or empty list becomes an error naming the slug;
        // otherwise the first match wins, so [p7, p9] gives p7.
        service.getPostsBySlug(slug, "embed").enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                if (!response.isSuccessful()) {
                    listener.onError(ApiClient.errorMessage(response));
                } else if (response.body() == null || response.body().isEmpty()) {
                    listener.onError("No post " + slug);
                } else {
                    listener.onPostLoaded(response.body().get(0));
                }
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }
}
