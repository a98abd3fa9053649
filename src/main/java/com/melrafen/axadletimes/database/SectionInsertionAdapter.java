package com.melrafen.axadletimes.database;

import androidx.room.t;

import com.melrafen.axadletimes.models.category.Section;

class SectionInsertionAdapter extends androidx.room.c_2<Section> {
  final CategoryDaoImpl dao;

  SectionInsertionAdapter(final CategoryDaoImpl dao, final t __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the sections table
  @Override
  public String c() {
    // INSERT OR REPLACE overwrites any section with the same id. `order` is backquoted because
    // ORDER is an SQL keyword.
    return "INSERT OR REPLACE INTO `sections`(`name`,`id`,`enabled`,`order`,`img`) VALUES (?,?,?,?,?)";
  }

  // Binds the section's values to the insert statement
  @Override
  public void a(final b.r.a.f_2 stmt, final Section value) {
    if (value.getName() == null) {
      stmt.a(1);
    } else {
      stmt.a(1, value.getName());
    }
    stmt.a(2, value.getId());
    final int _tmp;
    // The INTEGER column holds the boolean as 1 or 0.
    _tmp = value.isEnabled() ? 1 : 0;
    stmt.a(3, _tmp);
    stmt.a(4, value.getOrder());
    if (value.getImg() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getImg());
    }
  }
}
