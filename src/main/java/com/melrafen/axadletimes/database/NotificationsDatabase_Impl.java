/*
 * Concrete NotificationsDatabase. It builds Room's open helper around the nested
 * NotificationsDatabaseCallback, tracks the single notifications table for change notifications,
 * clears it on request, and hands out one lazily created NotificationDao_Impl. On open, the
 * callback stores the connection into the enclosing database's inherited field, starts its
 * invalidation tracker and then forwards the event to the registered callbacks, in that order.
 */
package com.melrafen.axadletimes.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class NotificationsDatabase_Impl extends NotificationsDatabase {
  // volatile so that the DAO built under the lock is visible to threads that take the unlocked
  // fast path.
  private volatile NotificationDao daoCache;

  // Builds the open helper for this database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The callback carries schema version 1. The open helper checks the hash strings against the
    // one stored in room_master_table.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new NotificationsDatabaseCallback(this, 1), "b20fd0c3e9917de9a6bd3b7789e07681", "4b64edf12e18b6dd211b25ec484e8837");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The configured factory decides which SQLite helper implementation is built.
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
      // All notifications are removed but the table is kept. With AUTOINCREMENT, a DELETE does not
      // reset the id counter, so ids assigned later keep rising.
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // notifications is the only table tracked, so observers are notified only of changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  public NotificationDao notificationDao() {
    // The fast path avoids the lock once the DAO exists. The second check under the lock stops two
    // threads from each building one.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new NotificationDao_Impl(this);
        }
        return daoCache;
      }
    }
  }

// Schema hooks for the notifications table, run by Room's open helper. Nested in the database
// class so they can reach the inherited mDatabase and mCallbacks fields directly.
@SuppressWarnings("unchecked")
class NotificationsDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * The database these hooks act on, passed in explicitly rather than taken from the enclosing
     * instance.
     */
    final NotificationsDatabase_Impl database;

    NotificationsDatabaseCallback(NotificationsDatabase_Impl database, int version) {
        // The version given here is what the open helper compares with the file's stored version.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so the NULL that the insert adapter produces
        // for id 0 becomes a fresh id that is not reused after deletion. type and postId are NOT
        // NULL; the text columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img` TEXT, `title` TEXT, `type` INTEGER NOT NULL, `url` TEXT, `postId` INTEGER NOT NULL, `msgTitle` TEXT, `msgBody` TEXT, `timestamp` TEXT)");
        // room_master_table keeps the identity hash that is read back on later opens to confirm
        // the file matches this schema. OR REPLACE keeps it to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b20fd0c3e9917de9a6bd3b7789e07681')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes this a no-op on a file without the table.
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // A null callback list means none were registered. Otherwise each callback hears of the
        // creation in order.
        if (NotificationsDatabaseCallback.this.database.mCallbacks != null)
            for (int _i = 0, _size = NotificationsDatabaseCallback.this.database.mCallbacks.size(); _i < _size; _i++)
                NotificationsDatabaseCallback.this.database.mCallbacks.get(_i).onCreate(_db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and tracking started before the callbacks are told, so they
        // find the database ready.
        NotificationsDatabaseCallback.this.database.mDatabase = _db;
        NotificationsDatabaseCallback.this.database.internalInitInvalidationTracker(_db);
        if (NotificationsDatabaseCallback.this.database.mCallbacks != null)
            for (int _i = 0, _size = NotificationsDatabaseCallback.this.database.mCallbacks.size(); _i < _size; _i++)
                NotificationsDatabaseCallback.this.database.mCallbacks.get(_i).onOpen(_db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {}

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, any trigger Room uses to keep full-text tables in sync is dropped.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // Compare the expected schema with the one found in the database
        HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<>(9);
        // Expected layout. Each Column gives the name, type, NOT NULL flag and primary-key
        // position, with 0 for non-key columns; id is the only key column, at position 1.
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotifications.put("img", new TableInfo.Column("img", "TEXT", false, 0));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsNotifications.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNotifications.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0));
        _columnsNotifications.put("msgTitle", new TableInfo.Column("msgTitle", "TEXT", false, 0));
        _columnsNotifications.put("msgBody", new TableInfo.Column("msgBody", "TEXT", false, 0));
        _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        // Empty sets require the table to have no foreign keys and no indices.
        HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesNotifications = new HashSet<>(0);
        TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // read describes the live table. Any difference in columns, foreign keys or indices
        // throws, and the message shows both layouts.
        TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications))
            throw new IllegalStateException("Migration didn't properly handle notifications(com.melrafen.axadletimes.models.Notification).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications);
    }
}
}
