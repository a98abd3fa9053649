/*
 * Declares the storage operations for categories and sections: a batch insert for each list and a
 * read that returns every stored row.
 */
package com.melrafen.axadletimes.database;

import com.melrafen.axadletimes.models.category.Category;
import com.melrafen.axadletimes.models.category.Section;

import java.util.List;

public interface CategoryDao {

    void insertCategories(List<Category> categories);

    void insertSections(List<Section> sections);

    List<Category> getAll();

    List<Section> getSections();
}
