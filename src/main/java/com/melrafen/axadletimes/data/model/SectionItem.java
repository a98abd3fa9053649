package com.melrafen.axadletimes.data.model;

import java.util.List;

/**
 * One section of the sections screen: a carousel (type 1), a vertical list (type 2) or a
 * horizontal list (any other type) of a category's posts. A negative id has no "more" button.
 */
public class SectionItem {

    public static final int TYPE_CAROUSEL = 1;
    public static final int TYPE_VERTICAL = 2;
    public static final int TYPE_HORIZONTAL = 3;

    private final int id;
    private final int type;
    private final String title;
    private final String image;
    private final List<PostItem> posts;

    public SectionItem(int id, int type, String title, String image, List<PostItem> posts) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.image = image;
        this.posts = posts;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<PostItem> getPosts() {
        return posts;
    }

    public int getCount() {
        return posts.size();
    }
}
