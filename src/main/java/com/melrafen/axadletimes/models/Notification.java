/*
 * Plain holder for one notification row: nine fields, each with a getter and setter that store the
 * value as given, null included, with no checks.
 */
package com.melrafen.axadletimes.models;

/**
 * A row of the notifications table: one received push.
 */
public class Notification {

    /**
     * id and postId are 0 until set.
     */
    private int id;
    private String img;
    private String title;
    private int type;
    private String url;
    private int postId;
    /**
     * The push subclass fills msgTitle and msgBody from its content and message; it never touches
     * title, which is a separate field.
     */
    private String msgTitle;
    private String msgBody;
    /**
     * The timestamp stays the string it was given; nothing here parses it.
     */
    private String timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
