package com.melrafen.axadletimes.model;

/**
 * A received push on its way into the notifications table: the push's own names for the
 * table's columns.
 */
public class Notification extends com.melrafen.axadletimes.models.Notification {

    /** The push's text, shown as the notification's heading. */
    public void setContent(String content) {
        setMsgTitle(content);
    }

    public void setImageUrl(String imageUrl) {
        setImg(imageUrl);
    }

    public void setDate(String date) {
        setTimestamp(date);
    }

    public void setMessage(String message) {
        setMsgBody(message);
    }
}
