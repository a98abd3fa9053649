/*
 * Implements the category storage operations on a Room database, reading rows through cursors and
 * writing through two insertion adapters. The constructor builds one adapter per table, both bound
 * to this DAO and the same database. The insert methods wrap each batch in a transaction. The read
 * methods run a fixed SQL string with no bound arguments and map each cursor row onto a new model
 * object through its setters. The pooled statement is released together with the cursor.
 */
package com.melrafen.axadletimes.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melrafen.axadletimes.database.converters.MediaJsonConverter;
import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;

import java.util.ArrayList;
import java.util.List;

public final class CategoryDaoImpl implements CategoryDao {
  /**
   * The database that every query and transaction in this class goes through; it is supplied by
   * the caller and never replaced.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityInsertionAdapter<Section> __insertionAdapterOfSection;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter prepares its INSERT statement against this database and binds one model object
    // per row.
    this.__insertionAdapterOfCategory = new CategoryInsertionAdapter(this, __db);
    this.__insertionAdapterOfSection = new SectionInsertionAdapter(this, __db);
  }

  @Override
  public List<Section> getSections() {
    // Sections come back sorted by their order column, ascending. The column is quoted with
    // backticks because ORDER is an SQL keyword.
    final String _sql = "SELECT * FROM sections ORDER BY sections.`order` ASC";
    // Zero is the count of bound arguments, since the query has no placeholders.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here when this is called inside a suspending transaction, so this blocking read
    // must run outside one.
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      // Capacity is the row count, so the list never has to grow. An empty table yields an empty
      // list, never null.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final boolean _tmpEnabled;
        // SQLite has no boolean type: any non-zero integer reads as true. A stored 1 gives enabled
        // true and a stored 0 gives false.
        _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
        _item.setEnabled(_tmpEnabled);
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _item.setImg(_cursor.getString(_cursorIndexOfImg));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally frees both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertCategories(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in as one transaction. If any row fails, endTransaction runs without the
    // success mark, and none of the rows in that batch are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(categories);
      // Reached only after every category was bound and inserted; it marks the transaction to
      // commit when endTransaction runs.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSections(final List<Section> sections) {
    __db.assertNotSuspendingTransaction();
    // Same all-or-nothing transaction as insertCategories, applied to the sections batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSection.insert(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Category> getAll() {
    // Categories come back sorted by name, ascending.
    final String _sql = "SELECT * FROM categories ORDER BY categories.name ASC";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfCmb2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cmb2");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaxonomy = CursorUtil.getColumnIndexOrThrow(_cursor, "taxonomy");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        _item = new Category();
        final int _tmpParent;
        _tmpParent = _cursor.getInt(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCmb2);
        // The cmb2 column holds JSON text. MediaJsonConverter turns it back into the model's
        // field, the reverse of the conversion CategoryInsertionAdapter applies when storing.
        _item.setCmb2(MediaJsonConverter.fromJson(_tmp));
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        _item.setLink(_tmpLink);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTaxonomy;
        _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
        _item.setTaxonomy(_tmpTaxonomy);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item.setSlug(_tmpSlug);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
