package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.post.Author;

/**
 * A new o instance is built on every call; nothing is cached between conversions.
 */
public class AuthorJsonConverter {

    public static Author fromJson(String jsonString) {
        return new o().a(jsonString, Author.class);
    }

    public static String toJson(Author category) {
        return new o().a(category);
    }
}
