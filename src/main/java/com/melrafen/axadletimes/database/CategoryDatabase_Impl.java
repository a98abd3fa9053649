package com.melrafen.axadletimes.database;

import androidx.room.v;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class CategoryDatabase_Impl extends CategoryDatabase {
  private volatile CategoryDao daoCache;

  // Builds the open helper for this database
  @Override
  protected b.r.a.c_2 a(androidx.room.a_2 config) {
    // The first hash is the same one CategoryDatabaseCallback writes into room_master_table. Keep
    // the two equal, along with the version 1.
    v _openCallback = new v(config, new CategoryDatabaseCallback(this, 1), "e0d3ddbc63b6f4843b60b0bdfb2fc655", "3a9a513a6489cb58be4ae6ae2ad335ec");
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
    // Both tables, "categories" and "sections", are registered for this database.
    return new androidx.room.h(this, _shadowTablesMap, _viewTables, "categories",
        "sections");
  }

  @Override
  public CategoryDao categoryDao() {
    // The volatile field lets the fast path skip the lock. The second check inside the lock stops
    // two threads from each building a DAO.
    if (daoCache != null) {
      return daoCache;
    } else {
      synchronized(this) {
        if(daoCache == null) {
          daoCache = new CategoryDaoImpl(this);
        }
        return daoCache;
      }
    }
  }
}
