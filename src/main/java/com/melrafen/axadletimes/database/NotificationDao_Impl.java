/*
 * Stores, removes and lists Notification rows in a Room table named notifications. The constructor
 * builds an insertion adapter and a deletion adapter. Each write runs through one of them inside
 * its own transaction, so a failed write leaves the table unchanged. The read runs a fixed SELECT
 * and copies every cursor row into a new Notification by column name. All three methods use the
 * one RoomDatabase passed to the constructor.
 */
package com.melrafen.axadletimes.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melrafen.axadletimes.models.Notification;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NotificationDao_Impl implements NotificationDao {
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotification;

    private final EntityInsertionAdapter __insertionAdapterOfNotification;

    /**
     * Both adapters receive this DAO and the same database, so their statements run on the
     * connection whose transactions insert and delete open.
     */
    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new NotificationInsertionAdapter(this, __db);
        this.__deletionAdapterOfNotification = new NotificationDeletionAdapter(this, __db);
    }

    @Override
    public void delete(Notification notification) {
        // Room check that fails fast if this blocking write is called from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes the row whose id matches the notification's id. If no row has that id,
            // nothing changes and no error is raised. The affected-row count that handle returns
            // is ignored.
            this.__deletionAdapterOfNotification.handle(notification);
            // Reached only if the write did not throw, so endTransaction commits. Otherwise
            // endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(Notification notification) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNotification.insert(notification);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Notification> getAll() {
        // Highest id comes first: rows with ids 1, 2, 3 come back as 3, 2, 1. The query takes zero
        // bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY notifications.id DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column indexes are looked up once by name before the loop. A missing column throws
            // rather than reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
            int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTitle");
            int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Presized to the row count. An empty table returns an empty list, never null.
            List<Notification> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Notification _item;
                _item = new Notification();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setImg(_cursor.getString(_cursorIndexOfImg));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _item.setPostId(_cursor.getInt(_cursorIndexOfPostId));
                _item.setMsgTitle(_cursor.getString(_cursorIndexOfMsgTitle));
                _item.setMsgBody(_cursor.getString(_cursorIndexOfMsgBody));
                _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
