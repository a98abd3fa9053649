/*
 * Turns a Media section object into JSON text and back with Gson, building a new Gson on each
 * call; a null input string yields null.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.section.Media;

public class MediaJsonConverter {

    public static Media fromJson(String jsonString) {
        return new Gson().fromJson(jsonString, Media.class);
    }

    public static String toJson(Media category) {
        return new Gson().toJson(category);
    }
}
