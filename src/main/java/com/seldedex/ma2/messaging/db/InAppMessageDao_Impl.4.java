package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  // Messages with day-based intervals whose interval has elapsed at the given date and which have a
  // condition group without items.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeDay(
      String triggerEventId, String targetDate) {
    // lastDisplayDate holds milliseconds, so it is divided by 1000 before 'unixepoch'. The
    // modifier is built from intervalCount: 1700000000000 ms becomes 1700000000 s, and an
    // intervalCount of 3 appends '+3 days'. Both sides are DATETIME text in the same format, so
    // comparing the strings compares the times. The LEFT JOIN is combined with "d.lastDisplayDate
    // NOT NULL", so messages never displayed are excluded. DISTINCT collapses repeats when several
    // DisplayedInAppMessage rows share a messageId.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // The argument count must match the number of '?' placeholders in _sql: two here, one in the
    // overload below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null triggerEventId binds NULL. "m.triggerEventId = NULL" is never true in SQL, so the
    // query then returns no rows.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    // targetDate must be a date string SQLite's DATETIME can parse. It is read as UTC and then
    // shifted to local time, just like the other side of the comparison. If it cannot be parsed,
    // DATETIME yields NULL, the comparison fails, and no rows match.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    // Throws if called inside a suspending transaction; this blocking query must not run there.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the main query and both relation fetches, so the messages, displayed
    // rows and condition groups come from the same database state.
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
        // The first pass only gathers message ids as keys: a null placeholder for the displayed
        // row, an empty list for condition groups. The fetch calls below fill these maps in place,
        // keyed by those ids.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayed = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while(_cursor.moveToNext()) {
          _collectionDisplayed.put(_cursor.getLong(_cursorIndexOfMessageId), null);
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Duplicate ids reuse the list already stored, so each id gets one list.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds to before the first row so the second loop starts again at row one. Without
        // this, moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayed);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        // The row count is only a capacity hint. The list starts empty and fills as the loop runs.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // A row with every message column NULL still yields a result entry, with a null message
          // part, so the result size always equals the cursor row count.
          if (_cursor.isNull(_cursorIndexOfMessageId)
              && _cursor.isNull(_cursorIndexOfViewType)
              && _cursor.isNull(_cursorIndexOfImagePath)
              && _cursor.isNull(_cursorIndexOfMessage)
              && _cursor.isNull(_cursorIndexOfTransitionUrl)
              && _cursor.isNull(_cursorIndexOfTransitionParameter)
              && _cursor.isNull(_cursorIndexOfTriggerEventId)
              && _cursor.isNull(_cursorIndexOfSortNumber)
              && _cursor.isNull(_cursorIndexOfStartDate)
              && _cursor.isNull(_cursorIndexOfEndDate)
              && _cursor.isNull(_cursorIndexOfDeepLink)
              && _cursor.isNull(_cursorIndexOfRepeat)
              && _cursor.isNull(_cursorIndexOfIntervalType)
              && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpMessage = null;
            } else {
              // messageId is read as int here, but the relation maps are keyed by the long read of
              // the same column. repeat is stored as an integer, and any nonzero value means true.
              // intervalType and intervalCount stay null when the column is NULL.
              _tmpMessage = new InAppMessageEntity(_cursor.getInt(_cursorIndexOfMessageId),_cursor.getInt(_cursorIndexOfViewType),_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath),_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),_cursor.isNull(_cursorIndexOfTransitionUrl) ? null : _cursor.getString(_cursorIndexOfTransitionUrl),_cursor.isNull(_cursorIndexOfTransitionParameter) ? null : _cursor.getString(_cursorIndexOfTransitionParameter),_cursor.isNull(_cursorIndexOfTriggerEventId) ? null : _cursor.getString(_cursorIndexOfTriggerEventId),_cursor.getInt(_cursorIndexOfSortNumber),_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate),_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),_cursor.isNull(_cursorIndexOfDeepLink) ? null : _cursor.getString(_cursorIndexOfDeepLink),_cursor.getInt(_cursorIndexOfRepeat) != 0,_cursor.isNull(_cursorIndexOfIntervalType) ? null : _cursor.getInt(_cursorIndexOfIntervalType),_cursor.isNull(_cursorIndexOfIntervalCount) ? null : _cursor.getInt(_cursorIndexOfIntervalCount));
            }
            // Falls back to an empty list, so the message is never paired with a null group list.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroupsCollection_1);
          }
          DisplayedInAppMessageEntity _tmpDdisplayedInappMessage;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // Null when the relation fetch stored nothing for this id.
          _tmpDdisplayedInappMessage = _collectionDisplayed.get(_tmpKey_1);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDdisplayedInappMessage));
        }
        // Marked successful only after every row is built. If an exception happens earlier,
        // endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement is released back to RoomSQLiteQuery's pool.
        // Both happen even when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every exit path, so each beginTransaction is matched by exactly one
      // endTransaction.
      __db.endTransaction();
    }
  }

  // Same as above, evaluated against the current local time.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeDay(
      String triggerEventId) {
    // 'now' is read by SQLite when the statement runs, so the cutoff is the device's current local
    // time rather than a caller-supplied value.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayed = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while(_cursor.moveToNext()) {
          _collectionDisplayed.put(_cursor.getLong(_cursorIndexOfMessageId), null);
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayed);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          if (_cursor.isNull(_cursorIndexOfMessageId)
              && _cursor.isNull(_cursorIndexOfViewType)
              && _cursor.isNull(_cursorIndexOfImagePath)
              && _cursor.isNull(_cursorIndexOfMessage)
              && _cursor.isNull(_cursorIndexOfTransitionUrl)
              && _cursor.isNull(_cursorIndexOfTransitionParameter)
              && _cursor.isNull(_cursorIndexOfTriggerEventId)
              && _cursor.isNull(_cursorIndexOfSortNumber)
              && _cursor.isNull(_cursorIndexOfStartDate)
              && _cursor.isNull(_cursorIndexOfEndDate)
              && _cursor.isNull(_cursorIndexOfDeepLink)
              && _cursor.isNull(_cursorIndexOfRepeat)
              && _cursor.isNull(_cursorIndexOfIntervalType)
              && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = new InAppMessageEntity(_cursor.getInt(_cursorIndexOfMessageId),_cursor.getInt(_cursorIndexOfViewType),_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath),_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),_cursor.isNull(_cursorIndexOfTransitionUrl) ? null : _cursor.getString(_cursorIndexOfTransitionUrl),_cursor.isNull(_cursorIndexOfTransitionParameter) ? null : _cursor.getString(_cursorIndexOfTransitionParameter),_cursor.isNull(_cursorIndexOfTriggerEventId) ? null : _cursor.getString(_cursorIndexOfTriggerEventId),_cursor.getInt(_cursorIndexOfSortNumber),_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate),_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),_cursor.isNull(_cursorIndexOfDeepLink) ? null : _cursor.getString(_cursorIndexOfDeepLink),_cursor.getInt(_cursorIndexOfRepeat) != 0,_cursor.isNull(_cursorIndexOfIntervalType) ? null : _cursor.getInt(_cursorIndexOfIntervalType),_cursor.isNull(_cursorIndexOfIntervalCount) ? null : _cursor.getInt(_cursorIndexOfIntervalCount));
            }
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroupsCollection_1);
          }
          DisplayedInAppMessageEntity _tmpDdisplayedInappMessage;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          _tmpDdisplayedInappMessage = _collectionDisplayed.get(_tmpKey_1);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDdisplayedInappMessage));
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
