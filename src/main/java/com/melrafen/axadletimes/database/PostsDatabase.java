package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.s;
import androidx.room.t;

public abstract class PostsDatabase extends t {

    private static PostsDatabase instance;

    //Returns the single shared database instance
    public static PostsDatabase getInstance(Context context){
        if(instance==null){
            //Database doesn't exist so create one
            instance = (PostsDatabase) s.a(context.getApplicationContext(),PostsDatabase.class,"posts").a();
        }
        return instance;
    }

    public abstract PostDao postDao();
}
