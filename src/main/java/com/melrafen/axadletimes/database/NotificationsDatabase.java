/*
 * Holds the notifications Room database as a lazily created process-wide instance and exposes its
 * DAO.
 */
package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class NotificationsDatabase extends RoomDatabase {

    public static NotificationsDatabase instance;

    //Returns the single shared database instance
    public static synchronized NotificationsDatabase getInstance(Context context){
        // getInstance is synchronized, so two first callers cannot both build a database. Later
        // calls return the same instance whatever context they pass.
        if(instance==null){
            //Database doesn't exist so create one
            instance=Room.databaseBuilder(context,NotificationsDatabase.class,"notifications")
                    .build();
        }
        return instance;
    }

    public abstract NotificationDao notificationDao();
}
