package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of InAppMessageDao. Each query reads message rows, batch-loads related rows
 * keyed by messageId, and then builds one wrapper object per row.
 */
@SuppressWarnings("unchecked")
public final class InAppMessageDao_Impl implements InAppMessageDao {
  /**
   * Every query and relationship fetch in this class runs on this database, inside a transaction
   * it opens.
   */
  private final RoomDatabase __db;

  /**
   * Returns messages for one trigger event that have an interval type, have no
   * DisplayedInAppMessage row, and own at least one condition group with no items. A null
   * triggerEventId binds SQL NULL, and "= NULL" never matches, so the result is then an empty
   * list.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectConditionItemsEmptyIntervalTypeNotNullLogNull(
      String triggerEventId) {
    // The ordering decides which message comes first: lowest sortNumber, then the latest
    // startDate, then the highest messageId. Changing it changes which message a caller treats as
    // first.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m WHERE m.triggerEventId = ? AND m.intervalType IS NOT NULL AND NOT EXISTS (SELECT * FROM DisplayedInAppMessage d WHERE m.messageId = d.messageId) AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // The query object comes from a shared pool and must be released exactly once; the finally
    // block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (triggerEventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, triggerEventId);
    }
    // Fails fast if called from inside a suspending (coroutine) transaction on this thread,
    // because this blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the main query and the relationship fetch on one consistent view of
    // the tables. A write between them could otherwise leave a message without its groups.
    __db.beginTransaction();
    try {
      // No cancellation signal is passed, so the query runs to completion once started.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing, so renaming an entity column breaks here
        // before any row is read.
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
        final int _cursorIndexOfIsRepeatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        // Keys are messageIds; each value is filled with that message's condition groups by the
        // batch fetch.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: collect every distinct messageId so the groups for all rows load in one
        // batch instead of one query per row.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // The check keeps an existing list when a messageId repeats, so groups are never split
          // across two lists.
          if (_collectionConditions.get(_tmpKey) == null) {
            _collectionConditions.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds to before the first row so the second pass's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        // Capacity equals the row count, since each row yields exactly one result item.
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpInAppMessage;
          // The message entity is built only if at least one column is non-null. A row that is
          // entirely NULL yields a null message while still getting a groups list.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfIsRepeatEnabled) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
            // repeat is stored as an integer; any non-zero value reads as true.
            final boolean _tmpIsRepeatEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRepeatEnabled);
            _tmpIsRepeatEnabled = _tmp != 0;
            // intervalType and intervalCount are nullable, so they are boxed and NULL maps to null
            // rather than 0.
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
            _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpIsRepeatEnabled,_tmpIntervalType,_tmpIntervalCount);
          }  else  {
            _tmpInAppMessage = null;
          }
          // A messageId with no entry falls back to an empty list, so callers never receive a null
          // groups list.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionsCollection = _collectionConditions.get(_cursor.getLong(_cursorIndexOfMessageId));
          if (_tmpConditionsCollection == null) {
            _tmpConditionsCollection = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage, _tmpConditionsCollection);
          _result.add(_item);
        }
        // Reached only if every row was mapped; if an exception is thrown, endTransaction rolls
        // back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends, on both
        // success and failure.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns messages for one trigger event with no interval type that own at least one condition
   * group with no items. Whether the message was displayed is not checked. A null triggerEventId
   * gives an empty list.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectConditionItemsEmptyIntervalTypeNull(
      String triggerEventId) {
    // The join to DisplayedInAppMessage filters nothing. DISTINCT collapses the repeated rows it
    // produces when a message has several displayed rows, and the repeats from the EXISTS match.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType IS NULL AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (triggerEventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, triggerEventId);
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
        final int _cursorIndexOfIsRepeatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass gathers messageIds for a single batch load of condition groups.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditions.get(_tmpKey) == null) {
            _collectionConditions.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewind so the mapping pass starts at the first row again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpInAppMessage;
          // Same rule as above: a row that is entirely NULL becomes a null message with its groups
          // still attached.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfIsRepeatEnabled) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
            final boolean _tmpIsRepeatEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRepeatEnabled);
            _tmpIsRepeatEnabled = _tmp != 0;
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
            _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpIsRepeatEnabled,_tmpIntervalType,_tmpIntervalCount);
          }  else  {
            _tmpInAppMessage = null;
          }
          // A missing entry becomes an empty list, never null.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionsCollection = _collectionConditions.get(_cursor.getLong(_cursorIndexOfMessageId));
          if (_tmpConditionsCollection == null) {
            _tmpConditionsCollection = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage, _tmpConditionsCollection);
          _result.add(_item);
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

  /**
   * Returns messages with intervalType 4 whose last display plus intervalCount months is at or
   * before targetDate, and that have a condition group containing at least one item with
   * firedCount >= eventCount. A null targetDate makes the date comparison NULL, so no rows match.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeMonth(
      String targetDate) {
    // lastDisplayDate is read as milliseconds and divided by 1000 for 'unixepoch': 90061000 ms
    // becomes 90061 s. If the column holds integers, SQLite divides as integers, so ROUND receives
    // an already whole number. With intervalCount 2 the modifier becomes '+2 months'. 'localtime'
    // treats targetDate as UTC before converting it, so both sides are compared in local time. The
    // IN filter on g.groupId drops rows where the left join found no group. DISTINCT folds the
    // per-group and per-display duplicates into one row per message.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (targetDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetDate);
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
        final int _cursorIndexOfIsRepeatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        // Keys are seeded with null values. After the fetch, a message with no displayed row keeps
        // null.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // One pass collects the keys for both relationships, so each relationship loads in a
        // single batch.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1;
          // The same messageId is read again for the groups map; the get check keeps an existing
          // list on repeats.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditions.get(_tmpKey_1) == null) {
            _collectionConditions.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewind before mapping so every row is visited a second time.
        _cursor.moveToPosition(-1);
        // Both relationships load inside the same transaction as the main query.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageMessaging;
          // The outer wrapper is null only when every message column is NULL. In that case neither
          // the message nor its groups are built.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfIsRepeatEnabled) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessage;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfIsRepeatEnabled) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
              final boolean _tmpIsRepeatEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsRepeatEnabled);
              _tmpIsRepeatEnabled = _tmp != 0;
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
              _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpIsRepeatEnabled,_tmpIntervalType,_tmpIntervalCount);
            }  else  {
              _tmpInAppMessage = null;
            }
            // A missing groups entry becomes an empty list.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionsCollection = _collectionConditions.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionsCollection == null) {
              _tmpConditionsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessageMessaging = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage, _tmpConditionsCollection);
          }  else  {
            _tmpInAppMessageMessaging = null;
          }
          // The displayed entry may be null when the message has no DisplayedInAppMessage row.
          DisplayedInAppMessageEntity _tmpLastLogMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageMessaging, _tmpLastLogMessage);
          _result.add(_item);
        }
        // Commit is marked only after every row has been mapped; on an exception the transaction
        // ends without it.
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
