/*
 * Runs on the AsyncTask thread pool and makes blocking Retrofit calls one after another: first the
 * carousel's latest posts, then one request per enabled section. The result goes to the main
 * thread through a Handler. If any request fails, the whole build stops with a single onError and
 * no partial screen is delivered. The built list is also stored in MainApplication.sections before
 * the listener is called.
 */
package com.melrafen.axadletimes.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.melrafen.axadletimes.MainApplication;
import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.api.ApiService;
import com.melrafen.axadletimes.data.model.PostItem;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Section;
import com.melrafen.axadletimes.models.content.ContentResponse;
import com.melrafen.axadletimes.models.post.Post;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Builds the sections screen: a carousel of the latest posts, then one section per enabled
 * stored section (getSections, in their order) holding that category's latest posts. Sections
 * alternate between vertical and horizontal lists. The answer reaches the listener on the main
 * thread.
 */
public class SectionsFetcher {

    public interface ContentLoadListener {
        void onContentLoaded(ContentResponse response);

        void onError(String errorMessage);
    }

    private static final int POSTS_PER_SECTION = 5;

    private final ApiService service;
    private final Context context;
    /**
     * Bound to the main looper, so both listener calls run on the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ContentLoadListener listener;

    public SectionsFetcher(ApiService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void setListener(ContentLoadListener listener) {
        this.listener = listener;
    }

    public void fetch() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                // The carousel gets id -1 and no name or image. A null category leaves the filter
                // unset, so it takes the latest posts of any category.
                SectionItem header = new SectionItem(-1, SectionItem.TYPE_CAROUSEL, null, null, latestPosts(null));
                List<SectionItem> sections = new ArrayList<>();
                for (Section section : CategoryDatabase.getInstance(context).categoryDao().getSections()) {
                    if (section.isEnabled()) {
                        // The type follows how many sections were already added, not the stored
                        // position, so disabled rows don't break the alternation: the first
                        // enabled section is vertical, the second horizontal, the third vertical.
                        int type = sections.size() % 2 == 0 ? SectionItem.TYPE_VERTICAL : SectionItem.TYPE_HORIZONTAL;
                        sections.add(new SectionItem(section.getId(), type, section.getName(), section.getImg(),
                                latestPosts(String.valueOf(section.getId()))));
                    }
                }
                // Written on the worker thread, before the result is posted to the main thread.
                MainApplication.sections = sections;
                mainThread.post(() -> listener.onContentLoaded(new ContentResponse(header, sections)));
            } catch (IOException e) {
                mainThread.post(() -> listener.onError(e.getMessage()));
            }
        });
    }

    private List<PostItem> latestPosts(String category) throws IOException {
        // Asks for page 1 with at most POSTS_PER_SECTION posts, with embedding.
        Response<List<Post>> response = service.getPosts(1, category, null, null, "embed", null, POSTS_PER_SECTION).execute();
        // A non-2xx status or a null body becomes an IOException, so fetch's single catch handles
        // it like a network failure.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException(ApiClient.errorMessage(response));
        }
        List<PostItem> items = new ArrayList<>();
        for (Post post : response.body()) {
            // Keeps the rendered title with its HTML entities, and the image URL, or null when the
            // post has no image.
            items.add(new PostItem(post.getId(), post.getTitle().getRendered(),
                    post.getImage() == null ? null : post.getImage().getUrl()));
        }
        return items;
    }
}
