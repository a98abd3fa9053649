/*
 * Abstract Room database for offline posts; it declares no DAO accessor.
 */
package com.melrafen.axadletimes.database;

import androidx.room.RoomDatabase;

public abstract class OfflinePostsDatabase extends RoomDatabase {}
