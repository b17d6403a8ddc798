package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of InAppMessageDao over the InAppMessages table. It does single-table
 * writes and reads each message together with its condition groups.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InAppMessageEntity> __insertionAdapterOfInAppMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Prepares the insert adapter and the shared delete statement once for the given database. Every
  // method runs its SQL against that database.
  public InAppMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppMessageEntity = new EntityInsertionAdapter<InAppMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that clashes on a unique or primary key and writes the
        // new one, instead of failing. The 14 columns map one-to-one, in order, to the bind
        // indexes below.
        return "INSERT OR REPLACE INTO `InAppMessages` (`messageId`,`viewType`,`imagePath`,`message`,`transitionUrl`,`transitionParameter`,`triggerEventId`,`sortNumber`,`startDate`,`endDate`,`deepLink`,`repeat`,`intervalType`,`intervalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InAppMessageEntity value) {
        // messageId, viewType and sortNumber are non-null ints and are bound directly. The other
        // text columns are bound as NULL when absent.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getViewType());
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
        if (value.getTriggerEventId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTriggerEventId());
        }
        stmt.bindLong(8, value.getSortNumber());
        if (value.getStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartDate());
        }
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
        final int _tmp;
        // The boolean repeat is stored as 1 or 0. On read, any nonzero value becomes true.
        _tmp = value.getRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // intervalType and intervalCount are nullable Integers, stored as SQL NULL when absent and
        // read back as null rather than 0.
        if (value.getIntervalType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getIntervalType());
        }
        if (value.getIntervalCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getIntervalCount());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from InAppMessages";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InAppMessageEntity... entities) {
    // Fails fast if a suspending transaction is active, because this blocking call would otherwise
    // run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction: either every row is written or, on failure, none. An
      // empty varargs call commits nothing.
      __insertionAdapterOfInAppMessageEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of InAppMessages. No other table is touched here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectByMessageId(final int... messageId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from InAppMessages WHERE messageId IN (");
    // One placeholder per requested id. For ids {3, 7} the SQL becomes "IN (?,?)", binding 3 at
    // index 1 and 7 at index 2. An empty array gives "IN ()", which matches no rows. Duplicate ids
    // just repeat a placeholder, and each row still appears once.
    final int _inputSize = messageId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes are 1-based.
    int _argIndex = 1;
    for (int _item : messageId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The message rows and the condition-group lookup run inside one transaction, so both reads
    // see the same database state. If either throws, endTransaction in the finally rolls back.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        // The first pass collects each distinct messageId as a key with one empty list. Rows that
        // repeat an id share the same list. The relationship fetch below receives these lists
        // before any row is built, so every result row reads its condition groups from that shared
        // list.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupCollection == null) {
            _tmpConditionGroupCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupCollection);
          }
        }
        // Rewinds to before the first row so the second pass starts from the top. The first pass
        // left the cursor past the last row, so without this the result would always be empty.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        // Sized to the row count, since each cursor row adds exactly one wrapper.
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _item_1;
          final boolean _tmpIsNull;
          // A row counts as absent only when every column is NULL. Then the entity is null, but a
          // wrapper is still added to the result.
          _tmpIsNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_tmpIsNull) {
            _item_1 = null;
          } else {
            final int _tmpMessageId;
            // messageId is read as an int for the entity but as a long for the group key. Both
            // come from the same column.
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpViewType;
            _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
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
            final String _tmpTriggerEventId;
            if (_cursor.isNull(_cursorIndexOfTriggerEventId)) {
              _tmpTriggerEventId = null;
            } else {
              _tmpTriggerEventId = _cursor.getString(_cursorIndexOfTriggerEventId);
            }
            final int _tmpSortNumber;
            _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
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
            final boolean _tmpRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepeat);
            // Mirrors the 1/0 encoding used on insert.
            _tmpRepeat = _tmp != 0;
            final Integer _tmpIntervalType;
            if (_cursor.isNull(_cursorIndexOfIntervalType)) {
              _tmpIntervalType = null;
            } else {
              _tmpIntervalType = _cursor.getInt(_cursorIndexOfIntervalType);
            }
            final Integer _tmpIntervalCount;
            if (_cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpIntervalCount = null;
            } else {
              _tmpIntervalCount = _cursor.getInt(_cursorIndexOfIntervalCount);
            }
            _item_1 = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
          }
          // The groups are looked up by the same long messageId used as the key in the first pass.
          // A missing key yields a fresh empty list below, so the wrapper never holds a null list.
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
          final InAppMessageWithConditionAndConditionItems _item_2;
          _item_2 = new InAppMessageWithConditionAndConditionItems(_item_1,_tmpConditionGroupCollection_1 != null ? _tmpConditionGroupCollection_1 : new ArrayList<ConditionGroupWithGroupItems>());
          _result.add(_item_2);
        }
        // Marked successful only after every row has been mapped. An exception before this point
        // rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectByEventId(
      final String triggerEventId) {
    // Rows sort by sortNumber ascending, then startDate descending, then messageId descending as
    // the last tie-break. startDate is stored as text, so "descending" means reverse string order,
    // not parsed dates.
    final String _sql = "SELECT * FROM InAppMessages WHERE triggerEventId = ? ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. "triggerEventId = NULL" never matches, so a null argument always
    // returns an empty list.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupCollection == null) {
            _tmpConditionGroupCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _item;
          final boolean _tmpIsNull;
          _tmpIsNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpViewType;
            _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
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
            final String _tmpTriggerEventId;
            if (_cursor.isNull(_cursorIndexOfTriggerEventId)) {
              _tmpTriggerEventId = null;
            } else {
              _tmpTriggerEventId = _cursor.getString(_cursorIndexOfTriggerEventId);
            }
            final int _tmpSortNumber;
            _tmpSortNumber = _cursor.getInt(_cursorIndexOfSortNumber);
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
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
            final boolean _tmpRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp != 0;
            final Integer _tmpIntervalType;
            if (_cursor.isNull(_cursorIndexOfIntervalType)) {
              _tmpIntervalType = null;
            } else {
              _tmpIntervalType = _cursor.getInt(_cursorIndexOfIntervalType);
            }
            final Integer _tmpIntervalCount;
            if (_cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpIntervalCount = null;
            } else {
              _tmpIntervalCount = _cursor.getInt(_cursorIndexOfIntervalCount);
            }
            _item = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
          }
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
          final InAppMessageWithConditionAndConditionItems _item_1;
          _item_1 = new InAppMessageWithConditionAndConditionItems(_item,_tmpConditionGroupCollection_1 != null ? _tmpConditionGroupCollection_1 : new ArrayList<ConditionGroupWithGroupItems>());
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
