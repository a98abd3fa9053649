/*
 * Turns a Notification into a row of the notifications table. Room prepares the statement from
 * createQuery and calls bind for each notification, and parameter positions one to nine follow the
 * column list.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.models.Notification;

class NotificationInsertionAdapter extends EntityInsertionAdapter<Notification> {
  final NotificationDao_Impl dao;

  NotificationInsertionAdapter(final NotificationDao_Impl dao, final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the notifications table; an id of 0 is stored as null
  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. Any
    // other id is kept and, through OR REPLACE, overwrites the row with that id. For example, id 0
    // inserts a new row, while id 7 replaces row 7.
    return "INSERT OR REPLACE INTO `notifications`(`id`,`img`,`title`,`type`,`url`,`postId`,`msgTitle`,`msgBody`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  // Binds the notification's values to the insert statement
  @Override
  public void bind(final SupportSQLiteStatement stmt, final Notification value) {
    // The id is bound even when it is 0; the SQL decides whether to keep it.
    stmt.bindLong(1, value.getId());
    if (value.getImg() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getImg());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    stmt.bindLong(4, value.getType());
    if (value.getUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getUrl());
    }
    // postId and type are bound as plain numbers because their columns are NOT NULL.
    stmt.bindLong(6, value.getPostId());
    if (value.getMsgTitle() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getMsgTitle());
    }
    if (value.getMsgBody() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getMsgBody());
    }
    if (value.getTimestamp() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getTimestamp());
    }
  }
}
