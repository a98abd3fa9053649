/*
 * Read-only comment that only deserialization fills, since it has no setters. content is an Item,
 * so its getText strips the HTML.
 */
package com.melrafen.axadletimes.models.comment;

import com.google.gson.annotations.SerializedName;
import com.melrafen.axadletimes.models.post.Item;

/**
 * A reader's comment on a post, as the site sends it.
 */
public class Comment {

    private int id;
    private int post;
    /**
     * Maps the JSON key author_name onto authorName.
     */
    @SerializedName("author_name")
    private String authorName;
    private String date;
    private Item content;

    public int getId() {
        return id;
    }

    public int getPost() {
        return post;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public Item getContent() {
        return content;
    }
}
