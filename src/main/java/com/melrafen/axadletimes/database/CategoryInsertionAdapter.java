/*
 * Turns Category objects into rows of the categories table for CategoryDaoImpl's batch insert.
 * Room prepares the statement from createQuery and calls bind for each category in the list. The
 * placeholder order there and the index order in bind must stay in step, or values land in the
 * wrong columns.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.database.converters.MediaJsonConverter;
import com.melrafen.axadletimes.models.category.Category;

class CategoryInsertionAdapter extends EntityInsertionAdapter<Category> {
  final CategoryDaoImpl dao;

  CategoryInsertionAdapter(final CategoryDaoImpl dao, final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the categories table
  @Override
  public String createQuery() {
    // INSERT OR REPLACE means a category whose id already exists overwrites the stored row instead
    // of failing the batch.
    return "INSERT OR REPLACE INTO `categories`(`parent`,`cmb2`,`count`,`link`,`name`,`description`,`id`,`taxonomy`,`slug`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  // Binds the category's values to the insert statement
  @Override
  public void bind(final SupportSQLiteStatement stmt, final Category value) {
    stmt.bindLong(1, value.getParent());
    final String _tmp;
    // cmb2 is stored as JSON text; when the converter returns null, the column is bound to NULL.
    _tmp = MediaJsonConverter.toJson(value.getCmb2());
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    stmt.bindLong(3, value.getCount());
    // Each nullable text field gets bindNull when it is null, because the platform's bindString
    // does not accept null.
    if (value.getLink() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLink());
    }
    if (value.getName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getName());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDescription());
    }
    // The id is bound as given and is the key that decides which row gets replaced.
    stmt.bindLong(7, value.getId());
    if (value.getTaxonomy() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getTaxonomy());
    }
    if (value.getSlug() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getSlug());
    }
  }
}
