/*
 * Stores per-event counter rows in ConditionGroupItems: insert, update by groupItemId, clear, read
 * by eventId or in full, and reset firedCount to zero for chosen ids. Every write follows one
 * pattern: assert it is not in a suspending transaction, begin a transaction, run the statement,
 * mark success, then end. A failure therefore rolls back everything that call wrote. Reads acquire
 * a pooled query and map each cursor row to a ConditionGroupItemEntity by column name. They close
 * the cursor and release the query in finally.
 */
package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings("unchecked")
public final class ConditionGroupItemDao_Impl implements ConditionGroupItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConditionGroupItemEntity> __insertionAdapterOfConditionGroupItemEntity;

  /**
   * Updates match rows by the entity's groupItemId, so an entity whose id is not in the table
   * changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<ConditionGroupItemEntity> __updateAdapterOfConditionGroupItemEntity;

  private final SharedSQLiteStatement __preparedStmtDeleteAll;

  public ConditionGroupItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConditionGroupItemEntity = new EntityInsertionAdapter<ConditionGroupItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConditionGroupItems` (`groupItemId`,`groupId`,`eventId`,`eventCount`,`firedCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConditionGroupItemEntity value) {
        // Parameter indexes follow the column list in the INSERT text, and a null eventId is bound
        // as SQL NULL.
        stmt.bindLong(1, value.getGroupItemId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventId());
        }
        stmt.bindLong(4, value.getEventCount());
        stmt.bindLong(5, value.getFiredCount());
      }
    };
    this.__updateAdapterOfConditionGroupItemEntity = new EntityDeletionOrUpdateAdapter<ConditionGroupItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting update throw. Because the call runs inside a transaction,
        // earlier updates in the same batch are rolled back too.
        return "UPDATE OR ABORT `ConditionGroupItems` SET `groupItemId` = ?,`groupId` = ?,`eventId` = ?,`eventCount` = ?,`firedCount` = ? WHERE `groupItemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConditionGroupItemEntity value) {
        stmt.bindLong(1, value.getGroupItemId());
        stmt.bindLong(2, value.getGroupId());
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventId());
        }
        stmt.bindLong(4, value.getEventCount());
        stmt.bindLong(5, value.getFiredCount());
        // The sixth parameter fills the WHERE clause with the same groupItemId as the first, so
        // the row is found by the id the entity already holds.
        stmt.bindLong(6, value.getGroupItemId());
      }
    };
    this.__preparedStmtDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ConditionGroupItems";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConditionGroupItemEntity... conditionGroupItemEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConditionGroupItemEntity.insert(conditionGroupItemEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ConditionGroupItemEntity... conditionGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each entity, and its total count of affected rows
      // is not used.
      __updateAdapterOfConditionGroupItemEntity.handleMultiple(conditionGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ConditionGroupItemEntity> selectByEventId(final String eventId) {
    final String _sql = "SELECT * FROM ConditionGroupItems WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL. Since eventId = NULL is never true in SQL, the result is then an
    // empty list.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned rather than a copied one, and no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order in the table does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupItemId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
      final int _cursorIndexOfFiredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "firedCount");
      // The list is sized from the row count. With no matching rows the loop never runs, and an
      // empty list, not null, is returned.
      final List<ConditionGroupItemEntity> _result = new ArrayList<ConditionGroupItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConditionGroupItemEntity _item;
        final int _tmpGroupItemId;
        _tmpGroupItemId = _cursor.getInt(_cursorIndexOfGroupItemId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpEventId;
        // The explicit null check keeps a SQL NULL eventId as a Java null in the entity.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final int _tmpEventCount;
        _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount);
        final int _tmpFiredCount;
        _tmpFiredCount = _cursor.getInt(_cursorIndexOfFiredCount);
        _item = new ConditionGroupItemEntity(_tmpGroupItemId,_tmpGroupId,_tmpEventId,_tmpEventCount,_tmpFiredCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs after the return value is built and also on any exception, so the cursor is not
      // left open and the query goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConditionGroupItemEntity> selectAll() {
    // Uses the same mapping as selectByEventId, but over every row and with no arguments bound.
    final String _sql = "SELECT * FROM ConditionGroupItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupItemId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
      final int _cursorIndexOfFiredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "firedCount");
      final List<ConditionGroupItemEntity> _result = new ArrayList<ConditionGroupItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConditionGroupItemEntity _item;
        final int _tmpGroupItemId;
        _tmpGroupItemId = _cursor.getInt(_cursorIndexOfGroupItemId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final int _tmpEventCount;
        _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount);
        final int _tmpFiredCount;
        _tmpFiredCount = _cursor.getInt(_cursorIndexOfFiredCount);
        _item = new ConditionGroupItemEntity(_tmpGroupItemId,_tmpGroupId,_tmpEventId,_tmpEventCount,_tmpFiredCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetFiredCount(final int... groupItemIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call because its placeholder count depends on how many ids are
    // passed; for ids {3, 7} the SQL ends in IN (?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ConditionGroupItems SET firedCount = 0 WHERE groupItemId IN (");
    final int _inputSize = groupItemIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call rather than shared, since the SQL text changes with
    // the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Parameters are 1-based: with ids {3, 7}, index 1 gets 3 and index 2 gets 7.
    for (int _item : groupItemIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps directly to int or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
