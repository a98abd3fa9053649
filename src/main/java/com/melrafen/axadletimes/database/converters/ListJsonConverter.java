package com.melrafen.axadletimes.database.converters;

import c.b.d.o;

import com.melrafen.axadletimes.models.post.Attachment;

import java.lang.reflect.Type;
import java.util.List;

public class ListJsonConverter {

    public static String toJson(List<Attachment> attachmentList) {
        return new o().a(attachmentList);
    }

    public static List<Attachment> fromJson(String _media) {
        // The element type comes from PostListTypeToken, so the list is read as Attachment
        // entries.
        Type type = new PostListTypeToken().b();
        return new o().a(_media, type);
    }
}
