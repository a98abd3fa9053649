/*
 * Concrete CategoryDatabase that Room builds. It wires the open helper to CategoryDatabaseCallback
 * and registers the categories and sections tables with the invalidation tracker. It empties both
 * tables on request and hands out one lazily created CategoryDaoImpl. The package-private helpers
 * at the end let the callback class reach the inherited callback list, connection field and
 * tracker setup during open.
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
public final class CategoryDatabase_Impl extends CategoryDatabase {
  // volatile so that a DAO built under the lock on one thread is seen fully built by threads
  // reading it without the lock.
  private volatile CategoryDao daoCache;

  // Builds the open helper for this database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The callback carries schema version 1. The hash strings are what the helper checks against
    // the value stored in room_master_table.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CategoryDatabaseCallback(this, 1), "e0d3ddbc63b6f4843b60b0bdfb2fc655", "3a9a513a6489cb58be4ae6ae2ad335ec");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The configured factory builds the actual SQLite helper, so the connection implementation
    // comes from the database configuration.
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
      // Rows are deleted but the tables are kept. Both deletes commit together or, if either
      // throws, not at all.
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `sections`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, so observers hear of changes to either one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories",
        "sections");
  }

  @Override
  public CategoryDao categoryDao() {
    // The fast path skips the lock once the DAO exists. The second null check under the lock stops
    // two threads from both building one.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new CategoryDaoImpl(this);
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
    // Starts change tracking on the newly opened connection; CategoryDatabaseCallback.onOpen calls
    // it right after setDatabase.
    internalInitInvalidationTracker(database);
  }
}
