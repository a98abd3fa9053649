package com.melrafen.axadletimes.models.post;

/**
 * A post's title. The text is kept as the site renders it.
 */
public class Item {

    private String rendered;

    public String getValue() {
        return rendered;
    }

    public void setValue(String rendered) {
        this.rendered = rendered;
    }
}
