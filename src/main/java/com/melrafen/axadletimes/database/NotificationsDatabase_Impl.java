package com.melrafen.axadletimes.database;

import androidx.room.v;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class NotificationsDatabase_Impl extends NotificationsDatabase {
  private volatile NotificationDao daoCache;

  // Builds the open helper for this database
  @Override
  protected b.r.a.c_2 a(androidx.room.a_2 config) {
    // Passes schema version 1 to the callback. The hash pair is tied to the notifications schema,
    // so change both together.
    v _openCallback = new v(config, new NotificationsDatabaseCallback(this, 1), "b20fd0c3e9917de9a6bd3b7789e07681", "4b64edf12e18b6dd211b25ec484e8837");
    final b.r.a.c_2.b_2.a_2 _builder = b.r.a.c_2.b_2.a(config.b);
    _builder.a(config.c);
    _builder.a(_openCallback);
    final b.r.a.c_2.b_2 _sqliteConfig = _builder.a();
    final b.r.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.h d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the "notifications" table is registered here.
    return new androidx.room.h(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  public NotificationDao notificationDao() {
    // The volatile field lets the fast path skip the lock. The second check inside the lock stops
    // two threads from each building a DAO.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new NotificationDaoImpl(this);
        }
        return daoCache;
      }
    }
  }
}
