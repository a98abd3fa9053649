package com.melrafen.axadletimes.models.post;

import org.jsoup.Jsoup;

/**
 * A post's title (also its guid). The text is kept as the site renders it, HTML entities
 * included.
 */
public class Item {

    private String rendered;

    public String getValue() {
        return rendered;
    }

    public void setValue(String rendered) {
        this.rendered = rendered;
    }

    public String getRendered() {
        return rendered;
    }

    /** The rendered text as plain text. */
    public String getText() {
        return Jsoup.parse(rendered).text();
    }
}
