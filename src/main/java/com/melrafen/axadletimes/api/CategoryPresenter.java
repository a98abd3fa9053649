/*
 * Loads one page of categories with a blocking Retrofit execute(), so fetchCategories must run off
 * the main thread, and reports back by posting to a main-looper Handler. A successful page is
 * inserted into the category table before the callback is posted, so the rows are written by the
 * time onCategoriesLoaded runs. setListener must be called before fetchCategories, and setPage
 * before it to pick the page.
 */
package com.melrafen.axadletimes.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrafen.axadletimes.database.CategoryDatabase;
import com.melrafen.axadletimes.models.category.Category;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Fetches one page of the site's categories and stores it in CategoryDatabase, so the offline
 * path finds it, then hands it to the callback on the main thread. Runs on a worker thread.
 */
public class CategoryPresenter {

    public interface Callback {
        void onCategoriesLoaded(List<Category> categories, int totalPages, int current);

        void onError(String message);
    }

    private static final int PER_PAGE = 20;

    private final ApiService service;
    private final Context context;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Callback listener;
    private int page = 1;

    public CategoryPresenter(ApiService service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void fetchCategories() {
        // Copied before the request, so a setPage during the call does not change the page
        // reported: asking for 2 and then calling setPage(3) still reports current 2.
        final int current = page;
        try {
            Response<List<Category>> response = service.getCategories(current, PER_PAGE).execute();
            // A non-2xx status and an empty body both end in onError.
            if (!response.isSuccessful() || response.body() == null) {
                String message = ApiClient.errorMessage(response);
                mainThread.post(() -> listener.onError(message));
                return;
            }
            List<Category> categories = response.body();
            CategoryDatabase.getInstance(context).categoryDao().insertCategories(categories);
            int totalPages = ApiClient.header(response, "x-wp-totalpages");
            mainThread.post(() -> listener.onCategoriesLoaded(categories, totalPages, current));
        } catch (IOException e) {
            mainThread.post(() -> listener.onError(e.getMessage()));
        }
    }
}
