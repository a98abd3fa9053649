/*
 * Turns a Category into JSON text and back with Gson, building a new Gson on each call; a null
 * input string yields null.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.Category;

public class CategoryJsonConverter {

    public static Category fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, Category.class);
    }

    public static String toJson(Category category) {
        return new Gson().toJson(category);
    }
}
