package com.melrafen.axadletimes.database;

import android.content.Context;

import androidx.room.s;
import androidx.room.t;

public abstract class CategoryDatabase extends t {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static CategoryDatabase instance;

    //Returns the single shared database instance
    public static CategoryDatabase getInstance(Context context){
        if(instance==null){
            //Database doesn't exist so create one
            instance=(CategoryDatabase) s.a(context,CategoryDatabase.class,"categories")
                    .a();
        }
        return instance;
    }

    public abstract CategoryDao categoryDao();
}
