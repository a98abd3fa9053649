/*
 * Data holder for a stored section. SectionsFetcher skips the rows whose enabled flag is false,
 * and uses id both as the section's key and as the category filter for its posts.
 */
package com.melrafen.axadletimes.models.category;

/**
 * A row of the sections table: a category shown as a section, in its order.
 */
public class Section {

    private String name;
    private int id;
    private boolean enabled;
    /**
     * order is only stored here; this class does no sorting.
     */
    private int order;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
