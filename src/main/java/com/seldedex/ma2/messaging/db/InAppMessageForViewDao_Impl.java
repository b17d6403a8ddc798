/*
 * Reads and writes the InAppMessagesForView table through Room. The constructor builds two
 * reusable statements: an upsert adapter that maps each entity field to a numbered placeholder,
 * and a shared statement that deletes every row. Every write runs in its own Room transaction, so
 * a batch passed to insert or a multi-id delete is either kept whole or rolled back. The two reads
 * map rows to entities by column name, turn SQL NULL into null only for the optional columns, and
 * always close the cursor and return the query object to Room's pool.
 */
package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the InAppMessagesForView table: the messages waiting to be shown, one row per
 * messageId. repeat is stored as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppMessageForViewDao_Impl implements InAppMessageForViewDao {
  // The owning database; every method checks its transaction state on it and opens and closes its
  // own transaction.
  private final RoomDatabase __db;

  // Reusable upsert statement; the order of its placeholders must match the bind indices below,
  // from 1 messageId to 12 repeat.
  private final EntityInsertionAdapter<InAppMessageForViewEntity> __insertionAdapterOfInAppMessageForViewEntity;

  // One DELETE statement shared across calls; each acquire must be paired with a release so the
  // next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InAppMessageForViewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppMessageForViewEntity = new EntityInsertionAdapter<InAppMessageForViewEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row whose key already exists is removed and written again, so
        // inserting messageId 7 twice leaves one row holding the second entity's values.
        return "INSERT OR REPLACE INTO `InAppMessagesForView` (`messageId`,`viewType`,`imagePath`,`message`,`transitionUrl`,`transitionParameter`,`triggerEventId`,`sortNumber`,`startDate`,`endDate`,`deepLink`,`repeat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final InAppMessageForViewEntity value) {
        // Indices are 1-based and follow the column list in createQuery; a wrong index stores the
        // value in the neighbouring column without any error.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getViewType());
        // Optional text columns get an explicit SQL NULL, because bindString does not accept null.
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getTransitionUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransitionUrl());
        }
        if (value.getTransitionParameter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransitionParameter());
        }
        // triggerEventId and startDate are bound with no null check, so the entity must always
        // supply them.
        stmt.bindString(7, value.getTriggerEventId());
        stmt.bindLong(8, value.getSortNumber());
        stmt.bindString(9, value.getStartDate());
        if (value.getEndDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndDate());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeepLink());
        }
        // SQLite has no boolean type, so repeat is stored as an integer: true becomes 1 and false
        // becomes 0.
        final int _tmp = value.getRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every queued message is removed.
        final String _query = "DELETE FROM InAppMessagesForView";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InAppMessageForViewEntity... entities) {
    // Throws when called from inside a suspending Room transaction, where the blocking calls below
    // are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction; if any row fails, endTransaction runs without the
      // success mark and none of the batch is kept.
      __insertionAdapterOfInAppMessageForViewEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction is closed even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed statement; the outer finally returns it even if beginTransaction or the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<InAppMessageForViewEntity> selectAll() {
    // There is no ORDER BY, so callers must not rely on the row order.
    final String _sql = "SELECT * FROM InAppMessagesForView";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTransitionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionUrl");
      final int _cursorIndexOfTransitionParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionParameter");
      final int _cursorIndexOfTriggerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerEventId");
      final int _cursorIndexOfSortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNumber");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<InAppMessageForViewEntity> _result = new ArrayList<InAppMessageForViewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final int _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final String _tmpImagePath;
        // Only the optional columns are checked for NULL; the others are read directly and are
        // expected to hold a value.
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpTransitionUrl;
        if (_cursor.isNull(_cursorIndexOfTransitionUrl)) {
          _tmpTransitionUrl = null;
        } else {
          _tmpTransitionUrl = _cursor.getString(_cursorIndexOfTransitionUrl);
        }
        final String _tmpTransitionParameter;
        if (_cursor.isNull(_cursorIndexOfTransitionParameter)) {
          _tmpTransitionParameter = null;
        } else {
          _tmpTransitionParameter = _cursor.getString(_cursorIndexOfTransitionParameter);
        }
        final String _tmpTriggerEventId = _cursor.getString(_cursorIndexOfTriggerEventId);
        final int _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpDeepLink;
        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
          _tmpDeepLink = null;
        } else {
          _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
        }
        // Any non-zero integer reads as true, so a stored 1 gives true and a stored 0 gives false.
        final boolean _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat) != 0;
        _result.add(new InAppMessageForViewEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat));
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the query object to Room's shared
      // pool, so it must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteExcludeMessageId(final int... messageId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The NOT IN list is built at call time with one placeholder per id; for ids 3, 5 and 8 the
    // SQL ends in NOT IN (?,?,?), and every row except those three is deleted.
    _stringBuilder.append("DELETE FROM InAppMessagesForView WHERE messageId NOT IN (");
    final int _inputSize = messageId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the number of placeholders changes with the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1, one to each placeholder.
    for (int _item : messageId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The transaction opens only after binding, so a failure while binding leaves the table
    // untouched.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMessageId(final int... messageId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built the same way as deleteExcludeMessageId but with IN, so only the listed ids are
    // removed; an id with no row is ignored.
    _stringBuilder.append("DELETE FROM InAppMessagesForView WHERE messageId IN (");
    final int _inputSize = messageId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : messageId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InAppMessageForViewEntity> selectByTriggerEventId(final String triggerEventId) {
    // Rows come back in ascending messageId order, and triggerEventId must match exactly.
    final String _sql = "SELECT * FROM InAppMessagesForView WHERE triggerEventId = ? ORDER BY messageId";
    // Acquired with room for one argument, which is the triggerEventId bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, triggerEventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTransitionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionUrl");
      final int _cursorIndexOfTransitionParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "transitionParameter");
      final int _cursorIndexOfTriggerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerEventId");
      final int _cursorIndexOfSortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sortNumber");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final List<InAppMessageForViewEntity> _result = new ArrayList<InAppMessageForViewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        final int _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpTransitionUrl;
        if (_cursor.isNull(_cursorIndexOfTransitionUrl)) {
          _tmpTransitionUrl = null;
        } else {
          _tmpTransitionUrl = _cursor.getString(_cursorIndexOfTransitionUrl);
        }
        final String _tmpTransitionParameter;
        if (_cursor.isNull(_cursorIndexOfTransitionParameter)) {
          _tmpTransitionParameter = null;
        } else {
          _tmpTransitionParameter = _cursor.getString(_cursorIndexOfTransitionParameter);
        }
        final String _tmpTriggerEventId = _cursor.getString(_cursorIndexOfTriggerEventId);
        final int _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpDeepLink;
        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
          _tmpDeepLink = null;
        } else {
          _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
        }
        final boolean _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat) != 0;
        _result.add(new InAppMessageForViewEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because the only non-text mapping, repeat, is converted inline.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
