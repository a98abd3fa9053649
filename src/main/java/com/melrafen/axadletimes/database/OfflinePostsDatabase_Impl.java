/*
 * Concrete OfflinePostsDatabase. It builds Room's open helper around the nested
 * OfflinePostsDatabaseCallback, registers the posts table with the invalidation tracker, and
 * empties that table on request. It creates no DAO, because its parent declares none. On open, the
 * callback stores the connection into the inherited mDatabase field, starts change tracking and
 * then notifies the registered callbacks. After a migration, it checks that posts still has the
 * fifteen expected columns.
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
public final class OfflinePostsDatabase_Impl extends OfflinePostsDatabase {

  // Builds the open helper for this database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The callback carries schema version 1. The open helper compares the hash strings with the
    // one saved in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OfflinePostsDatabaseCallback(this, 1), "994600005fe0bbd823d6afcf10a92976", "b555a03da985ebce5e08098487dac287");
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
      // Rows are removed but the table stays. The delete commits only if setTransactionSuccessful
      // is reached.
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
    // posts is the only table watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts");
  }

// Schema hooks for the posts table, run by Room's open helper. Nested in the database class so
// they can set the inherited mDatabase and read mCallbacks directly.
@SuppressWarnings("unchecked")
class OfflinePostsDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * The database these hooks act on, passed in explicitly.
     */
    final OfflinePostsDatabase_Impl database;

    OfflinePostsDatabaseCallback(OfflinePostsDatabase_Impl database, int version) {
        // Schema version the open helper compares with the version stored in the file.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key without AUTOINCREMENT, so posts keep the ids they are inserted
        // with. comment_count is the only other NOT NULL column. Fields such as categories,
        // better_featured_image, next and previous are declared TEXT, so any structured value they
        // hold is stored as a string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `date` TEXT, `title` TEXT, `authorName` TEXT, `link` TEXT, `type` TEXT, `categories` TEXT, `better_featured_image` TEXT, `excerpt` TEXT, `comment_count` INTEGER NOT NULL, `content` TEXT, `slug` TEXT, `next` TEXT, `previous` TEXT, `tag` TEXT, PRIMARY KEY(`id`))");
        // room_master_table records the identity hash that is checked on later opens. OR REPLACE
        // keeps it to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '994600005fe0bbd823d6afcf10a92976')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes the drop harmless when the table was never created.
        _db.execSQL("DROP TABLE IF EXISTS `posts`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // A null list means no callbacks were registered. Otherwise each one hears of the creation
        // in order.
        if (OfflinePostsDatabaseCallback.this.database.mCallbacks != null)
            for (int _i = 0, _size = OfflinePostsDatabaseCallback.this.database.mCallbacks.size(); _i < _size; _i++)
                OfflinePostsDatabaseCallback.this.database.mCallbacks.get(_i).onCreate(_db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Connection first, tracker second, callbacks last, so callbacks see an attached, tracked
        // database.
        OfflinePostsDatabaseCallback.this.database.mDatabase = _db;
        OfflinePostsDatabaseCallback.this.database.internalInitInvalidationTracker(_db);
        if (OfflinePostsDatabaseCallback.this.database.mCallbacks != null)
            for (int _i = 0, _size = OfflinePostsDatabaseCallback.this.database.mCallbacks.size(); _i < _size; _i++)
                OfflinePostsDatabaseCallback.this.database.mCallbacks.get(_i).onOpen(_db);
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
        HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<>(15);
        // Expected layout. Each Column gives the name, type, NOT NULL flag and primary-key
        // position; id is the only key column, at position 1, and every other column is 0.
        _columnsPosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPosts.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsPosts.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPosts.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0));
        _columnsPosts.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsPosts.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPosts.put("categories", new TableInfo.Column("categories", "TEXT", false, 0));
        _columnsPosts.put("better_featured_image", new TableInfo.Column("better_featured_image", "TEXT", false, 0));
        _columnsPosts.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0));
        _columnsPosts.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsPosts.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPosts.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsPosts.put("next", new TableInfo.Column("next", "TEXT", false, 0));
        _columnsPosts.put("previous", new TableInfo.Column("previous", "TEXT", false, 0));
        _columnsPosts.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        // Empty sets require the table to have no foreign keys and no indices.
        HashSet<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesPosts = new HashSet<>(0);
        TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        // read describes the live table. A missing, extra or retyped column throws, with both
        // layouts in the message.
        TableInfo _existingPosts = TableInfo.read(_db, "posts");
        if (!_infoPosts.equals(_existingPosts))
            throw new IllegalStateException("Migration didn't properly handle posts(com.melrafen.axadletimes.models.post.Post).\n Expected:\n" + _infoPosts + "\n Found:\n" + _existingPosts);
    }
}
}
