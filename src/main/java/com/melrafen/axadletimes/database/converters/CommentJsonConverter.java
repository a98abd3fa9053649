/*
 * Turns a Comment into JSON text and back with Gson, building a new Gson on each call; a null
 * input string yields null.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.Comment;

public class CommentJsonConverter {

    public static Comment fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, Comment.class);
    }

    public static String toJson(Comment category) {
        return new Gson().toJson(category);
    }
}
