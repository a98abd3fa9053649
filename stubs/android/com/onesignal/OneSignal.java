// Stand-in for the OneSignal 3 push SDK, which no package registry here serves. It keeps the
// names the app calls; no push service is reached. A received push is handed to the registered
// handler through deliver(), while the user is subscribed.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static NotificationReceivedHandler receivedHandler;
    private static boolean subscribed = true;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /** Stand-in only: a push arrives. It is dropped while unsubscribed. */
    public static void deliver(OSNotification notification) {
        if (subscribed && receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
    }

    public static class Builder {
        private NotificationReceivedHandler handler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            receivedHandler = handler;
        }
    }
}
