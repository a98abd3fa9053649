package com.melrafen.axadletimes.models.post;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One of a post's categories. The site sends each as its bare id, and the categories column
 * keeps it the same way.
 */
@JsonAdapter(Attachment.IdAdapter.class)
public class Attachment {

    private int id;

    public int getId() {
        return id;
    }

    static class IdAdapter extends TypeAdapter<Attachment> {
        @Override
        public void write(JsonWriter out, Attachment value) throws IOException {
            out.value(value.id);
        }

        @Override
        public Attachment read(JsonReader in) throws IOException {
            Attachment attachment = new Attachment();
            attachment.id = in.nextInt();
            return attachment;
        }
    }
}
