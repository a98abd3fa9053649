package com.melrafen.axadletimes;

import android.app.Application;
import android.os.AsyncTask;

import com.melrafen.axadletimes.api.ApiClient;
import com.melrafen.axadletimes.data.model.SectionItem;
import com.melrafen.axadletimes.database.NotificationsDatabase;
import com.melrafen.axadletimes.model.Notification;
import com.melrafen.axadletimes.models.post.Post;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's process-wide state. At start it points the client at the site, reads the stored
 * settings and registers for pushes.
 */
public class MainApplication extends Application {

    /** The posts PostViewPagerActivity pages through. */
    public static List<Post> postList = new ArrayList<>();
    public static boolean viewingPost;
    /** The sections last built for the sections screen. */
    public static List<SectionItem> sections = new ArrayList<>();
    /** Set by the first home feed that starts loading. */
    public static boolean homeLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.BASE_URL = getString(R.string.base_url);
        AppConstants.init(this);
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new OneSignalNotificationHandler(this))
                .init();
    }

    /** Stores a received push in the notifications table. */
    class SaveNotificationTask extends AsyncTask<Notification, Void, Void> {
        @Override
        protected Void doInBackground(Notification... notifications) {
            NotificationsDatabase.getInstance(MainApplication.this).notificationDao().insert(notifications[0]);
            return null;
        }
    }
}
