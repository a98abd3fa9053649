/*
 * Read-only tag; with no setters its fields stay 0 or null unless deserialization fills them.
 */
package com.melrafen.axadletimes.models.tag;

/**
 * A tag of the site.
 */
public class Tag {

    private int id;
    private String name;
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
