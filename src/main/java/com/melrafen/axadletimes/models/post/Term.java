package com.melrafen.axadletimes.models.post;

/**
 * A category or tag of a post, as the site embeds it.
 */
public class Term {

    private int id;
    private String name;
    private String taxonomy;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTaxonomy() {
        return taxonomy;
    }
}
