/*
 * Gson-mapped post with a getter and setter for most fields. guid, commentStatus and embedded have
 * getters only, so only deserialization fills them. getImage and getFeaturedImage both return
 * betterFeaturedImage, and getDateString returns date unchanged. getTerms reaches into the
 * embedded terms and returns the first of their lists.
 */
package com.melrafen.axadletimes.models.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post of the site, as the site sends it and as the posts table keeps it.
 */
public class Post {

    private int id;
    private String date;
    private Item title;
    /**
     * author_name maps onto authorName, and the other SerializedName fields below map the same way
     * from their snake_case or underscored keys.
     */
    @SerializedName("author_name")
    private String authorName;
    private String link;
    private String type;
    /**
     * Each Attachment is read from a bare integer by Attachment's own adapter, so this is a list
     * of ids.
     */
    private List<Attachment> categories;
    @SerializedName("better_featured_image")
    private JsonObject betterFeaturedImage;
    private Tag excerpt;
    @SerializedName("comment_count")
    private int commentCount;
    private Comment content;
    private String slug;
    /**
     * Category and Author here have no fields, so none of the contents of next or previous is
     * kept.
     */
    private Category next;
    private Author previous;
    private String tag;
    private Item guid;
    @SerializedName("comment_status")
    private String commentStatus;
    /**
     * Stays null when the JSON has no _embedded key.
     */
    @SerializedName("_embedded")
    private Embedded embedded;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Item getTitle() {
        return title;
    }

    public void setTitle(Item title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Attachment> getCategories() {
        return categories;
    }

    public void setCategories(List<Attachment> categories) {
        this.categories = categories;
    }

    public JsonObject getBetterFeaturedImage() {
        return betterFeaturedImage;
    }

    public void setBetterFeaturedImage(JsonObject betterFeaturedImage) {
        this.betterFeaturedImage = betterFeaturedImage;
    }

    public Tag getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(Tag excerpt) {
        this.excerpt = excerpt;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Comment getContent() {
        return content;
    }

    public void setContent(Comment content) {
        this.content = content;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Category getNext() {
        return next;
    }

    public void setNext(Category next) {
        this.next = next;
    }

    public Author getPrevious() {
        return previous;
    }

    public void setPrevious(Author previous) {
        this.previous = previous;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Item getGuid() {
        return guid;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    /** The featured image, or null when the post has none. */
    public JsonObject getImage() {
        return betterFeaturedImage;
    }

    public JsonObject getFeaturedImage() {
        // Same object as getImage.
        return betterFeaturedImage;
    }

    public String getDateString() {
        // The raw date string, unformatted.
        return date;
    }

    /** The post's categories as the site embeds them, or null when nothing was embedded. */
    public List<Term> getTerms() {
        // Each check guards the next call, so a null embedded, null terms or an empty outer list
        // gives null instead of an exception. For example, terms [[c1, c2], [t1]] gives [c1, c2],
        // while an empty first list is returned as it is.
        if (embedded == null || embedded.getTerms() == null || embedded.getTerms().isEmpty()) {
            return null;
        }
        return embedded.getTerms().get(0);
    }
}
