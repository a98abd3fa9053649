package com.melrafen.axadletimes.database;

import androidx.room.v;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class PostsDatabase_Impl extends PostsDatabase {
  private volatile PostDao daoCache;

  // Builds the open helper for this database
  @Override
  protected b.r.a.c_2 a(androidx.room.a_2 config) {
    // Passes schema version 1. The hash pair matches the one in OfflinePostsDatabase_Impl, which
    // also registers one "posts" table.
    v _openCallback = new v(config, new PostsOpenHelperCallback(this, 1), "994600005fe0bbd823d6afcf10a92976", "b555a03da985ebce5e08098487dac287");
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
    return new androidx.room.h(this, _shadowTablesMap, _viewTables, "posts");
  }

  @Override
  public PostDao postDao() {
    // The volatile field lets the fast path skip the lock. The second check inside the lock stops
    // two threads from each building a DAO.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new PostDaoImpl(this);
        }
        return daoCache;
      }
    }
  }
}
