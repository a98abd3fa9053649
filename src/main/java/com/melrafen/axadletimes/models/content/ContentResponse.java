package com.melrafen.axadletimes.models.content;

import com.melrafen.axadletimes.data.model.SectionItem;

import java.util.List;

/**
 * What the sections screen shows: a header carousel of the latest posts, then the sections.
 */
public class ContentResponse {

    private final SectionItem header;
    private final List<SectionItem> posts;

    public ContentResponse(SectionItem header, List<SectionItem> posts) {
        this.header = header;
        this.posts = posts;
    }

    public SectionItem getHeader() {
        return header;
    }

    public List<SectionItem> getPosts() {
        return posts;
    }
}
