package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.post.Category;

/**
 * A new o instance is built on every call; nothing is cached between conversions.
 */
public class CategoryJsonConverter {

    public static Category fromJson(String jsonString) {
        return new o().a(jsonString, Category.class);
    }

    public static String toJson(Category category) {
        return new o().a(category);
    }
}
