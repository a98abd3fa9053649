/*
 * Concrete PostsDatabase. It builds Room's open helper around a PostsOpenHelperCallback, tracks
 * the posts table for changes, empties it on request, and hands out one lazily created
 * PostDao_Impl. The package-private helpers at the end expose the inherited callback list,
 * connection field and tracker setup for use during open.
 */
package com.melrafen.axadletimes.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class PostsDatabase_Impl extends PostsDatabase {
  // volatile so that a DAO built under the lock is seen fully built by threads that skip the lock.
  private volatile PostDao daoCache;

  // Builds the open helper for this database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The callback carries schema version 1 and is checked against the hash stored in
    // room_master_table.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new PostsOpenHelperCallback(this, 1), "994600005fe0bbd823d6afcf10a92976", "b555a03da985ebce5e08098487dac287");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties every table of this database in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Posts are deleted but the table is kept. The delete is committed only if it completes.
      _db.execSQL("DELETE FROM `posts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // posts is the only table tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts");
  }

  @Override
  public PostDao postDao() {
    // The fast path skips the lock once the DAO exists. The check repeated under the lock stops
    // two threads from both creating one.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new PostDao_Impl(this);
        }
        return daoCache;
      }
    }
  }

  /** The registered callbacks, for the open-helper delegate. */
  List<RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  /** Keeps the database the open helper has just opened. */
  void setDatabase(SupportSQLiteDatabase database) {
    mDatabase = database;
  }

  void initInvalidationTracker(SupportSQLiteDatabase database) {
    // Starts change tracking on a freshly opened connection; it should follow setDatabase during
    // open.
    internalInitInvalidationTracker(database);
  }
}
