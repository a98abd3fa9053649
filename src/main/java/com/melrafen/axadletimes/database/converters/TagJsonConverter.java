package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.post.Tag;

/**
 * A new o instance is built on every call; nothing is cached between conversions.
 */
public class TagJsonConverter {

    public static Tag fromJson(String jsonString) {
        return new o().a(jsonString, Tag.class);
    }

    public static String toJson(Tag category) {
        return new o().a(category);
    }
}
