package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class PostsDatabase extends RoomDatabase {

    private static PostsDatabase instance;

    //Returns the single shared database instance
    public static synchronized PostsDatabase getInstance(Context context){
        if(instance==null){
            //Database doesn't exist so create one
            instance = Room.databaseBuilder(context.getApplicationContext(),PostsDatabase.class,"posts").build();
        }
        return instance;
    }

    public abstract PostDao postDao();
}
