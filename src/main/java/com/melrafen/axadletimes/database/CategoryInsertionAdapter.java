package com.melrafen.axadletimes.database;

import androidx.room.t;

import com.melrafen.axadletimes.database.converters.MediaJsonConverter;
import com.melrafen.axadletimes.models.category.Category;

class CategoryInsertionAdapter extends androidx.room.c_2<Category> {
  final CategoryDaoImpl dao;

  CategoryInsertionAdapter(final CategoryDaoImpl dao, final t __db) {
    super(__db);
    this.dao = dao;
  }

  // Insert statement for the categories table
  @Override
  public String c() {
    // INSERT OR REPLACE makes a category with an existing id overwrite the stored row. The column
    // order here fixes bind indexes 1 to 9 below.
    return "INSERT OR REPLACE INTO `categories`(`parent`,`cmb2`,`count`,`link`,`name`,`description`,`id`,`taxonomy`,`slug`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  // Binds the category's values to the insert statement
  @Override
  public void a(final b.r.a.f_2 stmt, final Category value) {
    // parent, count and id are ints bound with no null check, matching their NOT NULL columns.
    stmt.a(1, value.getParent());
    final String _tmp;
    // cmb2 is stored as JSON text. If the converter returns null, SQL NULL is bound instead.
    _tmp = MediaJsonConverter.toJson(value.getCmb2());
    if (_tmp == null) {
      stmt.a(2);
    } else {
      stmt.a(2, _tmp);
    }
    stmt.a(3, value.getCount());
    if (value.getLink() == null) {
      stmt.a(4);
    } else {
      stmt.a(4, value.getLink());
    }
    if (value.getName() == null) {
      stmt.a(5);
    } else {
      stmt.a(5, value.getName());
    }
    if (value.getDescription() == null) {
      stmt.a(6);
    } else {
      stmt.a(6, value.getDescription());
    }
    stmt.a(7, value.getId());
    if (value.getTaxonomy() == null) {
      stmt.a(8);
    } else {
      stmt.a(8, value.getTaxonomy());
    }
    if (value.getSlug() == null) {
      stmt.a(9);
    } else {
      stmt.a(9, value.getSlug());
    }
  }
}
