package com.melrafen.axadletimes.database;

import androidx.room.t;
import androidx.room.v;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema hooks for version 1 of CategoryDatabase. They create, drop and check the categories and
 * sections tables.
 */
class CategoryDatabaseCallback extends v.a_2 {
  final CategoryDatabase_Impl database;

  CategoryDatabaseCallback(final CategoryDatabase_Impl database, final int version) {
    super(version);
    this.database = database;
  }

  // Creates the tables
  @Override
  public void a(final b.r.a.b_2 _db) {
    // Both tables key on id. That is what lets the adapters' INSERT OR REPLACE overwrite rows by
    // id.
    _db.b("CREATE TABLE IF NOT EXISTS `categories` (`parent` INTEGER NOT NULL, `cmb2` TEXT, `count` INTEGER NOT NULL, `link` TEXT, `name` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `taxonomy` TEXT, `slug` TEXT, PRIMARY KEY(`id`))");
    _db.b("CREATE TABLE IF NOT EXISTS `sections` (`name` TEXT, `id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `img` TEXT, PRIMARY KEY(`id`))");
    _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the schema identity hash. Keep it equal to the first hash passed in
    // CategoryDatabase_Impl.
    _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0d3ddbc63b6f4843b60b0bdfb2fc655')");
  }

  // Drops the tables
  @Override
  public void b(final b.r.a.b_2 _db) {
    // Only the two data tables are dropped. room_master_table is left in place.
    _db.b("DROP TABLE IF EXISTS `categories`");
    _db.b("DROP TABLE IF EXISTS `sections`");
  }

  // Notifies the registered callbacks that the database was created
  @Override
  protected void c(final b.r.a.b_2 _db) {
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        ((t.b_2) database.h.get(_i)).a(_db);
      }
    }
  }

  // Attaches the opened database and notifies the registered callbacks
  @Override
  public void d(final b.r.a.b_2 _db) {
    database.a = _db;
    database.a(_db);
    if (database.h != null) {
      for (int _i = 0, _size = database.h.size(); _i < _size; _i++) {
        ((t.b_2) database.h.get(_i)).b(_db);
      }
    }
  }

  @Override
  public void f(final b.r.a.b_2 _db) {
    androidx.room.b.b_2.a(_db);
  }

  @Override
  public void e(final b.r.a.b_2 _db) {
  }

  // Checks that the existing tables match the expected schema
  @Override
  protected void g(final b.r.a.b_2 _db) {
    // Each entry mirrors the CREATE TABLE line: its SQL type, true for NOT NULL columns, and 1
    // only for the primary key id.
    final HashMap<String, androidx.room.b.c_2.a_2> _columnsCategories = new HashMap<String, androidx.room.b.c_2.a_2>(9);
    _columnsCategories.put("parent", new androidx.room.b.c_2.a_2("parent", "INTEGER", true, 0));
    _columnsCategories.put("cmb2", new androidx.room.b.c_2.a_2("cmb2", "TEXT", false, 0));
    _columnsCategories.put("count", new androidx.room.b.c_2.a_2("count", "INTEGER", true, 0));
    _columnsCategories.put("link", new androidx.room.b.c_2.a_2("link", "TEXT", false, 0));
    _columnsCategories.put("name", new androidx.room.b.c_2.a_2("name", "TEXT", false, 0));
    _columnsCategories.put("description", new androidx.room.b.c_2.a_2("description", "TEXT", false, 0));
    _columnsCategories.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
    _columnsCategories.put("taxonomy", new androidx.room.b.c_2.a_2("taxonomy", "TEXT", false, 0));
    _columnsCategories.put("slug", new androidx.room.b.c_2.a_2("slug", "TEXT", false, 0));
    // No foreign keys or indices are expected. Adding one to the table means adding it here too.
    final HashSet<androidx.room.b.c_2.b_2> _foreignKeysCategories = new HashSet<androidx.room.b.c_2.b_2>(0);
    final HashSet<androidx.room.b.c_2.d_2> _indicesCategories = new HashSet<androidx.room.b.c_2.d_2>(0);
    final androidx.room.b.c_2 _infoCategories = new androidx.room.b.c_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
    final androidx.room.b.c_2 _existingCategories = androidx.room.b.c_2.a(_db, "categories");
    // Any difference in columns, types, nullability or keys from the table on disk throws. Edits
    // to this check must match the CREATE TABLE statements.
    if (! _infoCategories.equals(_existingCategories)) {
      throw new IllegalStateException("Migration didn't properly handle categories(com.melrafen.axadletimes.models.category.Category).\n"
              + " Expected:\n" + _infoCategories + "\n"
              + " Found:\n" + _existingCategories);
    }
    final HashMap<String, androidx.room.b.c_2.a_2> _columnsSections = new HashMap<String, androidx.room.b.c_2.a_2>(5);
    _columnsSections.put("name", new androidx.room.b.c_2.a_2("name", "TEXT", false, 0));
    _columnsSections.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
    _columnsSections.put("enabled", new androidx.room.b.c_2.a_2("enabled", "INTEGER", true, 0));
    _columnsSections.put("order", new androidx.room.b.c_2.a_2("order", "INTEGER", true, 0));
    _columnsSections.put("img", new androidx.room.b.c_2.a_2("img", "TEXT", false, 0));
    final HashSet<androidx.room.b.c_2.b_2> _foreignKeysSections = new HashSet<androidx.room.b.c_2.b_2>(0);
    final HashSet<androidx.room.b.c_2.d_2> _indicesSections = new HashSet<androidx.room.b.c_2.d_2>(0);
    final androidx.room.b.c_2 _infoSections = new androidx.room.b.c_2("sections", _columnsSections, _foreignKeysSections, _indicesSections);
    final androidx.room.b.c_2 _existingSections = androidx.room.b.c_2.a(_db, "sections");
    // Sections are checked only after categories passes, so the first mismatch found is the one
    // reported.
    if (! _infoSections.equals(_existingSections)) {
      throw new IllegalStateException("Migration didn't properly handle sections(com.melrafen.axadletimes.models.category.Sections).\n"
              + " Expected:\n" + _infoSections + "\n"
              + " Found:\n" + _existingSections);
    }
  }
}
