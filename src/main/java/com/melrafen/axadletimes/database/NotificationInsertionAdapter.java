package com.melrafen.axadletimes.database;

import androidx.room.t;

import com.melrafen.axadletimes.models.Notification;

class NotificationInsertionAdapter extends androidx.room.c_2<Notification> {
  final NotificationDaoImpl dao;

  NotificationInsertionAdapter(final NotificationDaoImpl dao, final t __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the notifications table; an id of 0 is stored as null
  @Override
  public String c() {
    // With INSERT OR REPLACE, a nonzero id overwrites any row with that id. An id of 0 is sent as
    // NULL instead.
    return "INSERT OR REPLACE INTO `notifications`(`id`,`img`,`title`,`type`,`url`,`postId`,`msgTitle`,`msgBody`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  // Binds the notification's values to the insert statement
  @Override
  public void a(final b.r.a.f_2 stmt, final Notification value) {
    stmt.a(1, value.getId());
    if (value.getImg() == null) {
      stmt.a(2);
    } else {
      stmt.a(2, value.getImg());
    }
    if (value.getTitle() == null) {
      stmt.a(3);
    } else {
      stmt.a(3, value.getTitle());
    }
    // type and postId are bound without null checks. timestamp is null-checked, so a missing
    // timestamp is stored as NULL.
    stmt.a(4, value.getType());
    if (value.getUrl() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getUrl());
    }
    stmt.a(6, value.getPostId());
    if (value.getMsgTitle() == null) {
      stmt.a(7);
    } else {
      stmt.a(7, value.getMsgTitle());
    }
    if (value.getMsgBody() == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.getMsgBody());
    }
    if (value.getTimestamp() == null) {
      stmt.a(9);
    } else {
      stmt.a(9, value.getTimestamp());
    }
  }
}
