package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.section.Media;

/**
 * A new o instance is built on every call; nothing is cached between conversions.
 */
public class MediaJsonConverter {

    public static Media fromJson(String jsonString) {
        return new o().a(jsonString, Media.class);
    }

    public static String toJson(Media category) {
        return new o().a(category);
    }
}
