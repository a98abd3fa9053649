/*
 * Data holder for a category, with a getter and setter per field and no other logic. getMeta
 * returns the same cmb2 object as getCmb2, so the two are interchangeable. A change made through
 * one is seen through the other.
 */
package com.melrafen.axadletimes.models.category;

import com.melrafen.axadletimes.models.section.Media;

/**
 * A site category, as the site sends it and as the categories table keeps it.
 */
public class Category {

    private int parent;
    /**
     * cmb2 holds the category's image meta as a Media; it stays null when nothing set it.
     */
    private Media cmb2;
    /**
     * count is stored as given; nothing here recomputes it from posts.
     */
    private int count;
    private String link;
    private String name;
    private String description;
    private int id;
    private String taxonomy;
    private String slug;

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public Media getCmb2() {
        return cmb2;
    }

    public void setCmb2(Media cmb2) {
        this.cmb2 = cmb2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(String taxonomy) {
        this.taxonomy = taxonomy;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /** The category's meta: its stored cmb2 value, or null when it has none. */
    public Media getMeta() {
        return cmb2;
    }
}
