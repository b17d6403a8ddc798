/*
 * Records displayed in-app messages as (messageId, lastDisplayDate) rows in DisplayedInAppMessage.
 * It supports insert-or-replace, deleting all rows or one messageId, and reading by messageId or
 * in full. Both deletes reuse a shared compiled statement, run it in a transaction and return how
 * many rows were removed. Reads use pooled queries, turn each cursor row into a
 * DisplayedInAppMessageEntity, and release the cursor and query in finally whether or not mapping
 * succeeds.
 */
package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DisplayedInAppMessageDao_Impl implements DisplayedInAppMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DisplayedInAppMessageEntity> __insertionAdapterOfDisplayedInAppMessageEntity;

  private final SharedSQLiteStatement __preparedStmtDeleteAll;

  private final SharedSQLiteStatement __preparedStmtDeleteByMessageId;

  public DisplayedInAppMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDisplayedInAppMessageEntity = new EntityInsertionAdapter<DisplayedInAppMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key or unique constraint replaces the earlier row instead of
        // making the insert throw.
        return "INSERT OR REPLACE INTO `DisplayedInAppMessage` (`messageId`,`lastDisplayDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DisplayedInAppMessageEntity value) {
        stmt.bindLong(1, value.getMessageId());
        // lastDisplayDate is stored as a 64-bit integer and read back with getLong, so its value
        // is kept without truncation.
        stmt.bindLong(2, value.getLastDisplayDate());
      }
    };
    this.__preparedStmtDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from DisplayedInAppMessage";
        return _query;
      }
    };
    this.__preparedStmtDeleteByMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from DisplayedInAppMessage WHERE messageId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DisplayedInAppMessageEntity... displayedInAppMessageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any entity leaves the transaction unmarked, so endTransaction discards every
      // insert from this call.
      __insertionAdapterOfDisplayedInAppMessageEntity.insert(displayedInAppMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is captured here and returned only after the finally block ends
      // the transaction; zero means the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the next caller can reuse the same compiled
      // statement.
      __preparedStmtDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteByMessageId(final int messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtDeleteByMessageId.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; the only placeholder is the one in WHERE messageId.
    _stmt.bindLong(_argIndex, messageId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returns 0 when no row holds this messageId.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtDeleteByMessageId.release(_stmt);
    }
  }

  @Override
  public List<DisplayedInAppMessageEntity> selectByMessageId(final int messageId) {
    final String _sql = "SELECT * FROM DisplayedInAppMessage WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The list holds more than one entity if several rows share the messageId, and is empty when
    // none match.
    _statement.bindLong(_argIndex, messageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop, and a missing column throws instead of
      // yielding wrong values.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfLastDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDisplayDate");
      final List<DisplayedInAppMessageEntity> _result = new ArrayList<DisplayedInAppMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DisplayedInAppMessageEntity _item;
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpLastDisplayDate;
        _tmpLastDisplayDate = _cursor.getLong(_cursorIndexOfLastDisplayDate);
        _item = new DisplayedInAppMessageEntity(_tmpMessageId,_tmpLastDisplayDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DisplayedInAppMessageEntity> selectAll() {
    // Unlike selectByMessageId, no argument is bound, so the query is acquired with zero
    // parameters.
    final String _sql = "SELECT * FROM DisplayedInAppMessage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfLastDisplayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDisplayDate");
      final List<DisplayedInAppMessageEntity> _result = new ArrayList<DisplayedInAppMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DisplayedInAppMessageEntity _item;
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final long _tmpLastDisplayDate;
        _tmpLastDisplayDate = _cursor.getLong(_cursorIndexOfLastDisplayDate);
        _item = new DisplayedInAppMessageEntity(_tmpMessageId,_tmpLastDisplayDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required, since messageId and lastDisplayDate map to int and long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
