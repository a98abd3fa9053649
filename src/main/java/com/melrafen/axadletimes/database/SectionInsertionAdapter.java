/*
 * Turns Section objects into rows of the sections table for CategoryDaoImpl's batch insert. Fields
 * are bound by position, in the same order as the column list in createQuery.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.models.category.Section;

class SectionInsertionAdapter extends EntityInsertionAdapter<Section> {
  final CategoryDaoImpl dao;

  SectionInsertionAdapter(final CategoryDaoImpl dao, final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the sections table
  @Override
  public String createQuery() {
    // OR REPLACE lets a section whose id already exists overwrite the stored row.
    return "INSERT OR REPLACE INTO `sections`(`name`,`id`,`enabled`,`order`,`img`) VALUES (?,?,?,?,?)";
  }

  // Binds the section's values to the insert statement
  @Override
  public void bind(final SupportSQLiteStatement stmt, final Section value) {
    if (value.getName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getName());
    }
    stmt.bindLong(2, value.getId());
    final int _tmp;
    // enabled is stored as 1 or 0, which matches the != 0 test getSections uses to read it back.
    _tmp = value.isEnabled() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    stmt.bindLong(4, value.getOrder());
    if (value.getImg() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getImg());
    }
  }
}
