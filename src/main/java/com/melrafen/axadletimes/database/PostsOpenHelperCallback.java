/*
 * Supplies the schema steps Room's open helper runs for the posts database: creating and dropping
 * the single posts table, recording the schema identity hash, and checking after a migration that
 * the table on disk matches the expected column layout. When the database opens, it hands the
 * connection to the owning PostsDatabase_Impl and starts its invalidation tracker before any
 * registered callback runs.
 */
package com.melrafen.axadletimes.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class PostsOpenHelperCallback extends RoomOpenHelper.Delegate {
    /**
     * Owning database that receives the opened connection and holds the callback list; every
     * lifecycle method here goes through it.
     */
    final PostsDatabase_Impl database;

    /**
     * The version goes to the base delegate as the schema version this table layout belongs to.
     */
    PostsOpenHelperCallback(PostsDatabase_Impl impl, int version) {
        super(version);
        this.database = impl;
    }

    // Creates the posts table and stores the schema identity hash.
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the single primary key, and comment_count is the only other NOT NULL column; every
        // other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `date` TEXT, `title` TEXT, `authorName` TEXT, `link` TEXT, `type` TEXT, `categories` TEXT, `better_featured_image` TEXT, `excerpt` TEXT, `comment_count` INTEGER NOT NULL, `content` TEXT, `slug` TEXT, `next` TEXT, `previous` TEXT, `tag` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is a fixed key, so INSERT OR REPLACE overwrites the one hash row instead of
        // adding a second on re-creation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '994600005fe0bbd823d6afcf10a92976')");
    }

    // Drops the posts table.
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only posts is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `posts`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // callbacks() can be null when none were registered, so it is checked before its size is
        // read.
        if (database.callbacks() != null) {
            int _size = database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.callbacks().get(_i).onCreate(_db);
            }
        }
    }

    // Keeps the opened database and notifies the registered callbacks.
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is initialised with it before the
        // callbacks run, so callbacks see a fully set up database.
        database.setDatabase(_db);
        database.initInvalidationTracker(_db);
        if (database.callbacks() != null) {
            int _size = database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before the migration steps and removes any FTS sync triggers Room created, before
        // the schema is changed.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    // Checks that the stored posts table matches the expected schema.
    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 15 equals the column count of the CREATE TABLE statement. Each Column gives
        // the name, type, NOT NULL flag and primary-key position, where 1 marks id as the first
        // key column and 0 means the column is not part of the key.
        HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(15);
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
        // Both sets are empty because the expected table has no foreign keys or indices, so any
        // found on disk make the comparison fail.
        HashSet<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesPosts = new HashSet<TableInfo.Index>(0);
        TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        TableInfo _existingPosts = TableInfo.read(_db, "posts");
        // Any difference, such as a missing column or a changed NOT NULL flag, fails the open and
        // puts both layouts in the message.
        if (!_infoPosts.equals(_existingPosts)) {
            throw new IllegalStateException("Migration didn't properly handle posts(com.melrafen.axadletimes.models.post.Post).\n"
                    + " Expected:\n" + _infoPosts + "\n"
                    + " Found:\n" + _existingPosts);
        }
    }
}
