/*
 * Turns the app's own post JsonObject model into JSON text and back with Gson, building a new Gson
 * on each call.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.JsonObject;

public class ObjectJsonConverter {

    public static JsonObject fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, JsonObject.class);
    }

    public static String toJson(JsonObject object) {
        return new Gson().toJson(object);
    }
}
