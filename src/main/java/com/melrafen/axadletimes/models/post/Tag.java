package com.melrafen.axadletimes.models.post;

/**
 * A post's excerpt. The text is kept as the site renders it.
 */
public class Tag {

    private String rendered;

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
