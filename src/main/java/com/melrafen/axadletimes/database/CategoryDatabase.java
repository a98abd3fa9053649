package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CategoryDatabase extends RoomDatabase {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static CategoryDatabase instance;

    //Returns the single shared database instance
    public static synchronized CategoryDatabase getInstance(Context context){
        if(instance==null){
            //Database doesn't exist so create one
            instance=Room.databaseBuilder(context,CategoryDatabase.class,"categories")
                    .build();
        }
        return instance;
    }

    public abstract CategoryDao categoryDao();
}
