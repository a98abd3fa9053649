/*
 * Supplies the DELETE statement that removes one notification row matched on id, and binds the
 * entity's id into its single placeholder.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.models.Notification;

@SuppressWarnings("unchecked")
class NotificationDeletionAdapter extends EntityDeletionOrUpdateAdapter<Notification> {
    final NotificationDao_Impl dao;

    NotificationDeletionAdapter(NotificationDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Placeholder indexes start at 1, and the int id is widened to long.
        stmt.bindLong(1, value.getId());
    }
}
