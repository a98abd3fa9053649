/*
 * Builds the INSERT OR REPLACE statement for posts and binds a Post's fields into it, one
 * placeholder per column. Structured fields are first encoded to JSON text by converter classes,
 * whose fromJson counterparts PostDao_Impl uses on read. A null string field or a null converter
 * result is stored as SQL NULL.
 */
package com.melrafen.axadletimes.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrafen.axadletimes.database.converters.AuthorJsonConverter;
import com.melrafen.axadletimes.database.converters.CategoryJsonConverter;
import com.melrafen.axadletimes.database.converters.CommentJsonConverter;
import com.melrafen.axadletimes.database.converters.ItemJsonConverter;
import com.melrafen.axadletimes.database.converters.ListJsonConverter;
import com.melrafen.axadletimes.database.converters.ObjectJsonConverter;
import com.melrafen.axadletimes.database.converters.TagJsonConverter;
import com.melrafen.axadletimes.models.post.Post;

@SuppressWarnings("unchecked")
class PostInsertionAdapter extends EntityInsertionAdapter<Post> {
    final PostDao_Impl dao;

    PostInsertionAdapter(PostDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // The column list, the placeholder count and the bind indexes below must agree: 15
        // columns, 15 placeholders, bound 1 through 15 in this order. With OR REPLACE, an existing
        // row that conflicts on a unique key is removed and the new row written in its place.
        return "INSERT OR REPLACE INTO `posts`(`id`,`date`,`title`,`authorName`,`link`,`type`,`categories`,`better_featured_image`,`excerpt`,`comment_count`,`content`,`slug`,`next`,`previous`,`tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Post value) {
        // id and comment_count are the only numeric columns. Their ints are widened to long and
        // never bound as NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked because bindString does not accept null. For example, a
        // Post with no date gets bindNull(2).
        if (value.getDate() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDate());
        }
        // The converter's output is null-checked, not the field itself, so whatever toJson returns
        // for a null title decides whether NULL is stored.
        String _tmp = ItemJsonConverter.toJson(value.getTitle());
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmp);
        }
        if (value.getAuthorName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getAuthorName());
        }
        if (value.getLink() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getLink());
        }
        if (value.getType() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getType());
        }
        String _tmp_1 = ListJsonConverter.toJson(value.getCategories());
        if (_tmp_1 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, _tmp_1);
        }
        String _tmp_2 = ObjectJsonConverter.toJson(value.getBetterFeaturedImage());
        if (_tmp_2 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, _tmp_2);
        }
        String _tmp_3 = TagJsonConverter.toJson(value.getExcerpt());
        if (_tmp_3 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, _tmp_3);
        }
        // Bound unconditionally at index 10, so a zero count is stored as 0, not NULL.
        stmt.bindLong(10, value.getCommentCount());
        String _tmp_4 = CommentJsonConverter.toJson(value.getContent());
        if (_tmp_4 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, _tmp_4);
        }
        if (value.getSlug() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getSlug());
        }
        String _tmp_5 = CategoryJsonConverter.toJson(value.getNext());
        if (_tmp_5 == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, _tmp_5);
        }
        String _tmp_6 = AuthorJsonConverter.toJson(value.getPrevious());
        if (_tmp_6 == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, _tmp_6);
        }
        // Index 15 is the last placeholder. Adding a column means extending the SQL, this method
        // and both readers in PostDao_Impl together.
        if (value.getTag() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getTag());
        }
    }
}
