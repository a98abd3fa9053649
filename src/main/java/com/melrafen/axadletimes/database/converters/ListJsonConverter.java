/*
 * Serialises a list of Attachment to JSON and reads it back through PostListTypeToken, whose
 * generic type tells Gson to build an ArrayList of Attachment objects rather than untyped maps.
 */
package com.melrafen.axadletimes.database.converters;

import com.google.gson.Gson;
import com.melrafen.axadletimes.models.post.Attachment;

import java.lang.reflect.Type;
import java.util.List;

public class ListJsonConverter {

    public static String toJson(List<Attachment> attachmentList) {
        return new Gson().toJson(attachmentList);
    }

    public static List<Attachment> fromJson(String _media) {
        Type type = new PostListTypeToken().getType();
        return new Gson().fromJson(_media, type);
    }
}
