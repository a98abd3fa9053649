package com.melrafen.axadletimes.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, for the site and for the YouTube Data API alike.
 */
public class ApiClient {

    /**
     * The site's address. MainApplication sets it from the base_url setting at start.
     */
    public static String BASE_URL;

    private static Retrofit retrofit;

    /**
     * Built on first use, and again when BASE_URL has changed since. Answers are handed to their
     * callbacks on the main thread.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    /** A paging header of the site, such as x-wp-totalpages; 0 when it is missing. */
    public static int header(Response<?> response, String name) {
        String value = response.headers().get(name);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** The message of a failed answer: the site's own message when its body has one. */
    public static String errorMessage(Response<?> response) {
        try {
            JsonObject body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            if (body.has("message")) {
                return body.get("message").getAsString();
            }
        } catch (Exception e) {
            // Not a JSON object: fall back to the status line.
        }
        return response.code() + " " + response.message();
    }
}
