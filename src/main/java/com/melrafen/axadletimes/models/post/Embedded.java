package com.melrafen.axadletimes.models.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the site embeds in a post when asked to: its featured media and its terms, categories
 * first.
 */
public class Embedded {

    @SerializedName("wp:featuredmedia")
    private List<JsonObject> featuredMedia;

    @SerializedName("wp:term")
    private List<List<Term>> terms;

    public List<JsonObject> getFeaturedMedia() {
        return featuredMedia;
    }

    public String getFeaturedImageUrl() {
        return featuredMedia.get(0).getUrl();
    }

    public List<List<Term>> getTerms() {
        return terms;
    }
}
