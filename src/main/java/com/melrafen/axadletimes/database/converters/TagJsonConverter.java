/*
 * Turns a Tag into JSON text and back with Gson, building a new Gson on each call; a null input
 * string yields null.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.Tag;

public class TagJsonConverter {

    public static Tag fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, Tag.class);
    }

    public static String toJson(Tag category) {
        return new Gson().toJson(category);
    }
}
