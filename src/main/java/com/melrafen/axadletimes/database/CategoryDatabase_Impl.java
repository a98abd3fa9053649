package com.melrafen.axadletimes.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings ("unchecked")
public final class CategoryDatabase_Impl extends CategoryDatabase {
  private volatile CategoryDao daoCache;

  // Builds the open helper for this database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first hash is the same one CategoryDatabaseCallback writes into room_master_table. Keep
    // the two equal, along with the version 1.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new CategoryDatabaseCallback(this, 1), "e0d3ddbc63b6f4843b60b0bdfb2fc655", "3a9a513a6489cb58be4ae6ae2ad335ec");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties every table of this database in one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `sections`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables, "categories" and "sections", are registered for this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories",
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

/**
 * Schema hooks for version 1 of CategoryDatabase. They create, drop and check the categories and
 * sections tables.
 */
class CategoryDatabaseCallback extends RoomOpenHelper.Delegate {
  final CategoryDatabase_Impl database;

  CategoryDatabaseCallback(final CategoryDatabase_Impl database, final int version) {
    super(version);
    this.database = database;
  }

  // Creates the tables
  @Override
  public void createAllTables(final SupportSQLiteDatabase _db) {
    // Both tables key on id. That is what lets the adapters' INSERT OR REPLACE overwrite rows by
    // id.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`parent` INTEGER NOT NULL, `cmb2` TEXT, `count` INTEGER NOT NULL, `link` TEXT, `name` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `taxonomy` TEXT, `slug` TEXT, PRIMARY KEY(`id`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`name` TEXT, `id` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `img` TEXT, PRIMARY KEY(`id`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the schema identity hash. Keep it equal to the first hash passed in
    // CategoryDatabase_Impl.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0d3ddbc63b6f4843b60b0bdfb2fc655')");
  }

  // Drops the tables
  @Override
  public void dropAllTables(final SupportSQLiteDatabase _db) {
    // Only the two data tables are dropped. room_master_table is left in place.
    _db.execSQL("DROP TABLE IF EXISTS `categories`");
    _db.execSQL("DROP TABLE IF EXISTS `sections`");
  }

  // Notifies the registered callbacks that the database was created
  @Override
  protected void onCreate(final SupportSQLiteDatabase _db) {
    if (database.mCallbacks != null) {
      for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) database.mCallbacks.get(_i)).onCreate(_db);
      }
    }
  }

  // Attaches the opened database and notifies the registered callbacks
  @Override
  public void onOpen(final SupportSQLiteDatabase _db) {
    database.mDatabase = _db;
    database.internalInitInvalidationTracker(_db);
    if (database.mCallbacks != null) {
      for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) database.mCallbacks.get(_i)).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(final SupportSQLiteDatabase _db) {
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(final SupportSQLiteDatabase _db) {
  }

  // Checks that the existing tables match the expected schema
  @Override
  protected void validateMigration(final SupportSQLiteDatabase _db) {
    // Each entry mirrors the CREATE TABLE line: its SQL type, true for NOT NULL columns, and 1
    // only for the primary key id.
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
    // No foreign keys or indices are expected. Adding one to the table means adding it here too.
    final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
    final TableInfo _existingCategories = TableInfo.read(_db, "categories");
    // Any difference in columns, types, nullability or keys from the table on disk throws. Edits
    // to this check must match the CREATE TABLE statements.
    if (! _infoCategories.equals(_existingCategories)) {
      throw new IllegalStateException("Migration didn't properly handle categories(com.melrafen.axadletimes.models.category.Category).\n"
              + " Expected:\n" + _infoCategories + "\n"
              + " Found:\n" + _existingCategories);
    }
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
    // Sections are checked only after categories passes, so the first mismatch found is the one
    // reported.
    if (! _infoSections.equals(_existingSections)) {
      throw new IllegalStateException("Migration didn't properly handle sections(com.melrafen.axadletimes.models.category.Sections).\n"
              + " Expected:\n" + _infoSections + "\n"
              + " Found:\n" + _existingSections);
    }
  }
}
}
