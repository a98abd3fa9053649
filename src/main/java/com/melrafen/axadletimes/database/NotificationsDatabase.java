package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.s;
import androidx.room.t;

public abstract class NotificationsDatabase extends t {

    /**
     * Created on the first getInstance call and stored under the name "notifications".
     */
    public static NotificationsDatabase instance;

    //Returns the single shared database instance
    public static NotificationsDatabase getInstance(Context context){
        if(instance==null){
            //Database doesn't exist so create one
            instance=(NotificationsDatabase) s.a(context,NotificationsDatabase.class,"notifications")
                    .a();
        }
        return instance;
    }

    public abstract NotificationDao notificationDao();
}
