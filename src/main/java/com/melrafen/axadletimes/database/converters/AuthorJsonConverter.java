/*
 * Turns an Author into JSON text and back with Gson, building a new Gson on each call; a null
 * input string yields null.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.Author;

public class AuthorJsonConverter {

    public static Author fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, Author.class);
    }

    public static String toJson(Author category) {
        return new Gson().toJson(category);
    }
}
