/*
 * Implements post storage over a Room table named posts. Writes go through the insertion and
 * deletion adapters built in the constructor, each inside its own transaction, so a failure leaves
 * the table unchanged. Reads run a fixed SELECT, resolve every column index by name, then rebuild
 * each Post field by field. Each JSON text column is decoded with the same converter class whose
 * toJson PostInsertionAdapter uses to write it, so each converter pair must stay in step across
 * both files.
 */
package com.melrafen.axadletimes.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melrafen.axadletimes.database.converters.AuthorJsonConverter;
import com.melrafen.axadletimes.database.converters.CategoryJsonConverter;
import com.melrafen.axadletimes.database.converters.CommentJsonConverter;
import com.melrafen.axadletimes.database.converters.ItemJsonConverter;
import com.melrafen.axadletimes.database.converters.ListJsonConverter;
import com.melrafen.axadletimes.database.converters.ObjectJsonConverter;
import com.melrafen.axadletimes.database.converters.TagJsonConverter;
import com.melrafen.axadletimes.models.post.Post;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PostDao_Impl implements PostDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPost;

  private final EntityInsertionAdapter __insertionAdapterOfPost;

  /**
   * The adapters are created once and reused. They share __db, so their statements join the
   * transactions that insert and delete open.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPost = new PostInsertionAdapter(this, __db);
    this.__deletionAdapterOfPost = new PostDeletionAdapter(this, __db);
  }

  @Override
  public Post getById(int id) {
    // One bind argument: the id fills the single placeholder rather than being spliced into the
    // SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM posts where posts.id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by column name, so the table's column order does not matter. A column
      // missing from the result makes CursorUtil throw IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBetterFeaturedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "better_featured_image");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
      final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final Post _result;
      // Only the first row is read. When no row matches, the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Post();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
        // JSON text columns go through the fromJson of the converter that wrote them. Plain text
        // and int columns are copied as stored.
        _result.setTitle(ItemJsonConverter.fromJson(_cursor.getString(_cursorIndexOfTitle)));
        _result.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _result.setLink(_cursor.getString(_cursorIndexOfLink));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setCategories(ListJsonConverter.fromJson(_cursor.getString(_cursorIndexOfCategories)));
        _result.setBetterFeaturedImage(ObjectJsonConverter.fromJson(_cursor.getString(_cursorIndexOfBetterFeaturedImage)));
        _result.setExcerpt(TagJsonConverter.fromJson(_cursor.getString(_cursorIndexOfExcerpt)));
        // comment_count is read back as an int, matching the long it was bound as on insert.
        _result.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _result.setContent(CommentJsonConverter.fromJson(_cursor.getString(_cursorIndexOfContent)));
        _result.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _result.setNext(CategoryJsonConverter.fromJson(_cursor.getString(_cursorIndexOfNext)));
        _result.setPrevious(AuthorJsonConverter.fromJson(_cursor.getString(_cursorIndexOfPrevious)));
        _result.setTag(_cursor.getString(_cursorIndexOfTag));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a
      // converter throws mid-row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Post post) {
    // Rejects this blocking call when it is made inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Removes the row whose id equals post.getId(). The other fields are ignored, and an id with
      // no row deletes nothing.
      this.__deletionAdapterOfPost.handle(post);
      // Marked successful only after handle returns, so endTransaction commits. If handle throws,
      // endTransaction rolls the delete back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(Post... posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All posts go in one transaction: if the third of five fails, none of the five are kept. An
      // empty array inserts nothing and commits an empty transaction. Through the adapter's INSERT
      // OR REPLACE, a row that conflicts on a unique key is replaced.
      __insertionAdapterOfPost.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Post> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields, and callers cannot
    // rely on it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM posts", 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfBetterFeaturedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "better_featured_image");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
      final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      // Presized to the row count. An empty table yields an empty list.
      final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Post _item;
        _item = new Post();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        // This repeats the per-column mapping of getById for every row, so a change to one mapping
        // must be copied to the other.
        _item.setTitle(ItemJsonConverter.fromJson(_cursor.getString(_cursorIndexOfTitle)));
        _item.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
        _item.setLink(_cursor.getString(_cursorIndexOfLink));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setCategories(ListJsonConverter.fromJson(_cursor.getString(_cursorIndexOfCategories)));
        _item.setBetterFeaturedImage(ObjectJsonConverter.fromJson(_cursor.getString(_cursorIndexOfBetterFeaturedImage)));
        _item.setExcerpt(TagJsonConverter.fromJson(_cursor.getString(_cursorIndexOfExcerpt)));
        _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _item.setContent(CommentJsonConverter.fromJson(_cursor.getString(_cursorIndexOfContent)));
        _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _item.setNext(CategoryJsonConverter.fromJson(_cursor.getString(_cursorIndexOfNext)));
        _item.setPrevious(AuthorJsonConverter.fromJson(_cursor.getString(_cursorIndexOfPrevious)));
        _item.setTag(_cursor.getString(_cursorIndexOfTag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so an exception while decoding a row still frees the cursor and the
      // statement.
      _cursor.close();
      _statement.release();
    }
  }
}
