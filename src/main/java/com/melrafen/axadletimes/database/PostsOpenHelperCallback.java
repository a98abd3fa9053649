package com.melrafen.axadletimes.database;

import androidx.room.t;
import androidx.room.v;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema hooks for the posts table; the SQL here and the expected columns in g must describe the
 * same table.
 */
class PostsOpenHelperCallback extends v.a_2 {
    final PostsDatabase_Impl database;

    /**
     * The version is passed straight to the superclass; this class does no version comparison
     * itself.
     */
    PostsOpenHelperCallback(PostsDatabase_Impl impl, int version) {
        super(version);
        this.database = impl;
    }

    // Creates the posts table and stores the schema identity hash.
    @Override
    public void a(b.r.a.b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `date` TEXT, `title` TEXT, `authorName` TEXT, `link` TEXT, `type` TEXT, `categories` TEXT, `better_featured_image` TEXT, `excerpt` TEXT, `comment_count` INTEGER NOT NULL, `content` TEXT, `slug` TEXT, `next` TEXT, `previous` TEXT, `tag` TEXT, PRIMARY KEY(`id`))");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is primary-keyed and written with INSERT OR REPLACE, so the table holds one
        // hash row however often this runs.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '994600005fe0bbd823d6afcf10a92976')");
    }

    // Drops the posts table.
    @Override
    public void b(b.r.a.b_2 _db) {
        // Only posts is dropped; room_master_table stays in place.
        _db.b("DROP TABLE IF EXISTS `posts`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void c(b.r.a.b_2 _db) {
        // When database.h is null no callback runs; the size is read once before the loop.
        if (database.h != null) {
            int _size = database.h.size();
            for (int _i = 0; _i < _size; _i++) {
                ((t.b_2) database.h.get(_i)).a(_db);
            }
        }
    }

    // Keeps the opened database and notifies the registered callbacks.
    @Override
    public void d(b.r.a.b_2 _db) {
        // The handle is stored before database.a(_db) and the callbacks run, so both see it
        // already assigned.
        database.a = _db;
        database.a(_db);
        if (database.h != null) {
            int _size = database.h.size();
            for (int _i = 0; _i < _size; _i++) {
                ((t.b_2) database.h.get(_i)).b(_db);
            }
        }
    }

    @Override
    public void e(b.r.a.b_2 _db) {
    }

    @Override
    public void f(b.r.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
    }

    // Checks that the stored posts table matches the expected schema.
    @Override
    protected void g(b.r.a.b_2 _db) {
        // These entries mirror the CREATE TABLE statement above; changing a column in one place
        // only makes the check below throw. Only id and comment_count are NOT NULL in both.
        HashMap<String, androidx.room.b.c_2.a_2> _columnsPosts = new HashMap<String, androidx.room.b.c_2.a_2>(15);
        _columnsPosts.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
        _columnsPosts.put("date", new androidx.room.b.c_2.a_2("date", "TEXT", false, 0));
        _columnsPosts.put("title", new androidx.room.b.c_2.a_2("title", "TEXT", false, 0));
        _columnsPosts.put("authorName", new androidx.room.b.c_2.a_2("authorName", "TEXT", false, 0));
        _columnsPosts.put("link", new androidx.room.b.c_2.a_2("link", "TEXT", false, 0));
        _columnsPosts.put("type", new androidx.room.b.c_2.a_2("type", "TEXT", false, 0));
        _columnsPosts.put("categories", new androidx.room.b.c_2.a_2("categories", "TEXT", false, 0));
        _columnsPosts.put("better_featured_image", new androidx.room.b.c_2.a_2("better_featured_image", "TEXT", false, 0));
        _columnsPosts.put("excerpt", new androidx.room.b.c_2.a_2("excerpt", "TEXT", false, 0));
        _columnsPosts.put("comment_count", new androidx.room.b.c_2.a_2("comment_count", "INTEGER", true, 0));
        _columnsPosts.put("content", new androidx.room.b.c_2.a_2("content", "TEXT", false, 0));
        _columnsPosts.put("slug", new androidx.room.b.c_2.a_2("slug", "TEXT", false, 0));
        _columnsPosts.put("next", new androidx.room.b.c_2.a_2("next", "TEXT", false, 0));
        _columnsPosts.put("previous", new androidx.room.b.c_2.a_2("previous", "TEXT", false, 0));
        _columnsPosts.put("tag", new androidx.room.b.c_2.a_2("tag", "TEXT", false, 0));
        // No foreign keys or indices are expected, so adding any to posts needs a matching entry
        // here.
        HashSet<androidx.room.b.c_2.b_2> _foreignKeysPosts = new HashSet<androidx.room.b.c_2.b_2>(0);
        HashSet<androidx.room.b.c_2.d_2> _indicesPosts = new HashSet<androidx.room.b.c_2.d_2>(0);
        androidx.room.b.c_2 _infoPosts = new androidx.room.b.c_2("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        androidx.room.b.c_2 _existingPosts = androidx.room.b.c_2.a(_db, "posts");
        // Any difference in columns, keys or indices fails opening, and both descriptions are put
        // in the message.
        if (!_infoPosts.equals(_existingPosts)) {
            throw new IllegalStateException("Migration didn't properly handle posts(com.melrafen.axadletimes.models.post.Post).\n"
                    + " Expected:\n" + _infoPosts + "\n"
                    + " Found:\n" + _existingPosts);
        }
    }
}
