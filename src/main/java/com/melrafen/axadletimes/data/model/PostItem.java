package com.melrafen.axadletimes.data.model;

/**
 * A post as a section shows it: id, title and image url (null when the post has none).
 */
public class PostItem {

    private final int id;
    private final String title;
    private final String image;

    public PostItem(int id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
