package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.post.JsonObject;

/**
 * A new o instance is built on every call; nothing is cached between conversions.
 */
public class ObjectJsonConverter {

    public static JsonObject fromJson(String jsonString) {
        return new o().a(jsonString, JsonObject.class);
    }

    public static String toJson(JsonObject object) {
        return new o().a(object);
    }
}
