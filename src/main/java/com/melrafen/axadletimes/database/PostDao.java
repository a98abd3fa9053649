/*
 * Declares post storage operations: varargs insert, delete, lookup by id, and listing.
 */
package com.melrafen.axadletimes.database;

import com.melrafen.axadletimes.models.post.Post;

import java.util.List;

public interface PostDao {
  void insert(Post... posts);

  void delete(Post post);

  Post getById(int id);

  List<Post> getAll();
}
