/*
 * Supplies the schema steps that Room's open helper runs for the category database. It creates and
 * drops the categories and sections tables. It forwards create and open events to the database's
 * registered callbacks. After a migration, it checks that both tables still match the layout the
 * DAO reads. Every method receives the raw SQLite connection from the helper and acts through the
 * CategoryDatabase_Impl it was built with; onOpen is where that database receives its connection
 * and starts its invalidation tracker.
 */
package com.melrafen.axadletimes.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class CategoryDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The database whose callbacks, connection and invalidation tracker these hooks act on.
   */
  final CategoryDatabase_Impl database;

  CategoryDatabaseCallback(final CategoryDatabase_Impl database, final int version) {
    // The version passed up is the schema version the open helper compares with the one stored in
    // the file, to decide between creating, opening and migrating.
    super(version);
    this.database = database;
  }

  // Creates the tables
  @Override
  public void createAllTables(final SupportSQLiteDatabase _db) {
    // Categories are keyed by id alone. The parent, count and id columns are NOT NULL, while every
    // text column accepts null.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`parent` INTEGER NOT NULL, `cmb2` TEXT, `count` INTEGER NOT NULL, `link` TEXT, `name` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `taxonomy` TEXT, `slug` TEXT, PRIMARY KEY(`id`))");
    // The order column is quoted because it is an SQL keyword. The enabled column holds a boolean
    // as an integer.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`name` TEXT, `id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `img` TEXT, PRIMARY KEY(`id`))");
    // room_master_table keeps the schema identity hash that the open helper reads back to confirm
    // the file matches this schema. INSERT OR REPLACE on a fixed id keeps it to a single row.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0d3ddbc63b6f4843b60b0bdfb2fc655')");
  }

  // Drops the tables
  @Override
  public void dropAllTables(final SupportSQLiteDatabase _db) {
    // IF EXISTS lets this run on a file where a table was never created. room_master_table is left
    // in place.
    _db.execSQL("DROP TABLE IF EXISTS `categories`");
    _db.execSQL("DROP TABLE IF EXISTS `sections`");
  }

  // Notifies the registered callbacks that the database was created
  @Override
  protected void onCreate(final SupportSQLiteDatabase _db) {
    // A null callback list is skipped. Otherwise each registered callback is told of the creation,
    // in registration order.
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onCreate(_db);
      }
    }
  }

  // Attaches the opened database and notifies the registered callbacks
  @Override
  public void onOpen(final SupportSQLiteDatabase _db) {
    // The connection is stored and change tracking started before any callback runs, so callbacks
    // already see an attached database.
    database.setDatabase(_db);
    database.initInvalidationTracker(_db);
    if (database.callbacks() != null) {
      for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
        database.callbacks().get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(final SupportSQLiteDatabase _db) {
    // Before a migration runs, any trigger Room uses to keep full-text tables in sync is dropped.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(final SupportSQLiteDatabase _db) {
  }

  // Checks that the existing tables match the expected schema
  @Override
  protected void validateMigration(final SupportSQLiteDatabase _db) {
    // Expected layout of categories. Each Column gives the name, SQL type, NOT NULL flag and
    // position in the primary key, where 0 means not part of it. Here id is the only key column,
    // at position 1.
    final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(9);
    _columnsCategories.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0));
    _columnsCategories.put("cmb2", new TableInfo.Column("cmb2", "TEXT", false, 0));
    _columnsCategories.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
    _columnsCategories.put("link", new TableInfo.Column("link", "TEXT", false, 0));
    _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0));
    _columnsCategories.put("description", new TableInfo.Column("description", "TEXT", false, 0));
    _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsCategories.put("taxonomy", new TableInfo.Column("taxonomy", "TEXT", false, 0));
    _columnsCategories.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
    // Empty sets require categories to have no foreign keys and no indices.
    final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
    // TableInfo.read builds the same description from the live table. equals compares columns,
    // foreign keys and indices, so an extra, missing, retyped or differently nullable column fails
    // the check.
    final TableInfo _existingCategories = TableInfo.read(_db, "categories");
    if (! _infoCategories.equals(_existingCategories)) {
      // The message prints both layouts, so the differing column can be found by comparing them.
      throw new IllegalStateException("Migration didn't properly handle categories(com.melrafen.axadletimes.models.category.Category).\n"
              + " Expected:\n" + _infoCategories + "\n"
              + " Found:\n" + _existingCategories);
    }
    // The same check for sections: five columns, with id as the only primary-key column.
    final HashMap<String, TableInfo.Column> _columnsSections = new HashMap<String, TableInfo.Column>(5);
    _columnsSections.put("name", new TableInfo.Column("name", "TEXT", false, 0));
    _columnsSections.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsSections.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
    _columnsSections.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
    _columnsSections.put("img", new TableInfo.Column("img", "TEXT", false, 0));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSections = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSections = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSections = new TableInfo("sections", _columnsSections, _foreignKeysSections, _indicesSections);
    final TableInfo _existingSections = TableInfo.read(_db, "sections");
    if (! _infoSections.equals(_existingSections)) {
      throw new IllegalStateException("Migration didn't properly handle sections(com.melrafen.axadletimes.models.category.Sections).\n"
              + " Expected:\n" + _infoSections + "\n"
              + " Found:\n" + _existingSections);
    }
  }
}
