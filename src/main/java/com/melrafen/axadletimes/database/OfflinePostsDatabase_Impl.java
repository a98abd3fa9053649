package com.melrafen.axadletimes.database;

import androidx.room.v;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class OfflinePostsDatabase_Impl extends OfflinePostsDatabase {

  // Builds the open helper for this database
  @Override
  protected b.r.a.c_2 a(final androidx.room.a_2 config) {
    // This is the same hash pair used in PostsDatabase_Impl. Both describe a single "posts" table.
    final v _openCallback = new v(config, new OfflinePostsDatabaseCallback(this, 1), "994600005fe0bbd823d6afcf10a92976", "b555a03da985ebce5e08098487dac287");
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
    // Only the "posts" table is registered. No DAO is cached, since the database declares none.
    return new androidx.room.h(this, _shadowTablesMap, _viewTables, "posts");
  }
}
