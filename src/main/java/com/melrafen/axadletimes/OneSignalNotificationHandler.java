/*
 * Turns each received OneSignal push into a Notification record and saves it through
 * MainApplication's SaveNotificationTask. The body's HTML is reduced to plain text, the big
 * picture URL is copied when present, and the receive time is stamped. The "type" key in
 * additionalData decides how the "value", "title" and "message" keys are mapped.
 */
package com.melrafen.axadletimes;

import com.melrafen.axadletimes.model.Notification;
import com.onesignal.OneSignal;

import org.jsoup.Jsoup;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

class OneSignalNotificationHandler implements OneSignal.NotificationReceivedHandler {

    final MainApplication application;

    OneSignalNotificationHandler(MainApplication application) {
        this.application = application;
    }


    @Override
    public void notificationReceived(final com.onesignal.OSNotification result) {
        // Receive time on this device, formatted with the default locale and time zone.
        String notificationTime = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
        String title;
        Notification n = new Notification();

        String v = result.payload.body;
        if (v != null) {

            // Jsoup keeps only the text, so "<b>Hi</b> there" is stored as "Hi there".
            n.setContent(Jsoup.parse(v).text());

        }

        if (result.payload.bigPicture != null) {
            n.setImageUrl(result.payload.bigPicture);
        }

        n.setDate(notificationTime);
        JSONObject object = result.payload.additionalData;
        // optString gives "" when "type" is absent; no case matches that, so the record is saved
        // without a type.
        String type = object.optString("type");
        // Notification types: 1 = post, 2 = web link, 3 = message
        switch (type) {
            case "post":
                // optInt yields 0 when "value" is missing or not a number.
                int post_id = object.optInt("value");
                n.setType(1);
                n.setPostId(post_id);
                break;
            case "web":
                String url = object.optString("value");
                if (url != null) {
                    n.setUrl(url);
                }
                n.setType(2);
                break;
            case "message":
                title = object.optString("title");
                String message = object.optString("message");
                n.setType(3);
                n.setTitle(title);
                n.setMessage(message);
                break;
        }

        // SaveNotificationTask is an inner class of MainApplication, so it is created on the
        // application instance held here.
        application.new SaveNotificationTask().execute(n);
    }
}
