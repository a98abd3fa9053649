/*
 * Supplies the DELETE statement that PostDao_Impl.delete runs. It matches a single posts row by id
 * and binds the post's id as its only argument.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.models.post.Post;

@SuppressWarnings("unchecked")
class PostDeletionAdapter extends EntityDeletionOrUpdateAdapter<Post> {
    final PostDao_Impl dao;

    PostDeletionAdapter(PostDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `posts` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Post value) {
        // Only the id is bound, and index 1 is the lone placeholder.
        stmt.bindLong(1, value.getId());
    }
}
