package com.melrafen.axadletimes.models.post;

import com.google.gson.annotations.SerializedName;

/**
 * A post's featured image, as the site sends it in better_featured_image and in the embedded
 * media; also the post's better_featured_image column.
 */
public class JsonObject {

    private int id;

    @SerializedName("source_url")
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
