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
 * Reads in-app messages together with their condition groups and their display record. Both
 * queries return only messages that are due again on a weekly interval.
 */
public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  /**
   * Returns messages for triggerEventId whose weekly interval has elapsed by targetDate. If either
   * argument is null it binds SQL NULL, which no comparison matches, so the result is an empty
   * list rather than an error.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeWeek(
      final String triggerEventId, final String targetDate) {
    // A message qualifies once targetDate reaches its last display time plus intervalCount weeks.
    // Both sides pass through 'localtime', so targetDate is read as UTC, and the stored
    // millisecond timestamp is divided by 1000 to get seconds before conversion. For example,
    // intervalCount 2 builds the modifier '+14 days', so a message last shown at day 0 qualifies
    // from day 14 at the same local time. If SQLite cannot parse targetDate, DATETIME returns NULL
    // and every row is dropped. Requiring a non-null lastDisplayDate removes messages with no
    // display row, so the outer join keeps only messages shown before. DISTINCT collapses the
    // copies a message gets when it has several display rows. EXISTS keeps only messages that own
    // at least one condition group with no items.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // The argument count must equal the number of ? placeholders in _sql. Adding a placeholder
    // means raising this number and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    // The main query and both relation fetches run in a single transaction. Otherwise a write
    // between them could pair a message with groups or display data from a different state of the
    // tables.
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
        // Keyed by messageId. Each first-pass row registers its key with a null value, which the
        // fetch below fills in when a display row exists. A key the fetch leaves null yields a
        // null display entity in the result.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        // One empty list per messageId. The fetch below appends to lists already present, so it
        // has to run after this loop has registered every key.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedInAppMessage.put(_key, null);
          final long _key_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpRelationEntity = _collectionConditionGroups.get(_key_1);
          if (_tmpRelationEntity == null) {
            _tmpRelationEntity = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_key_1, _tmpRelationEntity);
          }
        }
        // Rewinds to before the first row. The first loop left the cursor past the end, so without
        // this the second loop would add nothing.
        _cursor.moveToPosition(-1);
        // Each relation is loaded in one batch over all collected keys instead of one query per
        // message row.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // Sized to the row count. Each row adds exactly one element, in the ORDER BY order of the
        // SQL.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final boolean _isNull;
          _isNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_isNull) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpInAppMessage;
            final boolean _isNull_1;
            _isNull_1 = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
            if (_isNull_1) {
              _tmpInAppMessage = null;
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
              // Any nonzero stored value reads as true.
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
              _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
            final long _key_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection = _collectionConditionGroups.get(_key_2);
            // When no list is found for the key, the message gets an empty list rather than null.
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _tmpConditionGroupsCollection != null ? _tmpConditionGroupsCollection : new ArrayList<ConditionGroupWithGroupItems>();
            _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageCollection;
          final long _key_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // This is null when the fetch found no display row for this messageId.
          _tmpDisplayedInAppMessageCollection = _collectionDisplayedInAppMessage.get(_key_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedInAppMessageCollection));
        }
        // The transaction is marked successful only after every row is mapped. An exception before
        // this point makes endTransaction roll back instead of commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even when mapping throws. The cursor is
        // closed first because it reads through the statement.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the same selection as the overload above, but compares against the current device time
   * instead of a caller-supplied date. A null triggerEventId again yields an empty list.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeWeek(
      final String triggerEventId) {
    // 'now' is the current UTC time, and 'localtime' converts it the same way as the display
    // timestamp, so the week multiple is counted on one local clock.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // One placeholder, matching the single argument bound below.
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
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedInAppMessage.put(_key, null);
          final long _key_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpRelationEntity = _collectionConditionGroups.get(_key_1);
          if (_tmpRelationEntity == null) {
            _tmpRelationEntity = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_key_1, _tmpRelationEntity);
          }
        }
        // Rewinds so the mapping loop starts again at the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final boolean _isNull;
          _isNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_isNull) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpInAppMessage;
            final boolean _isNull_1;
            _isNull_1 = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
            if (_isNull_1) {
              _tmpInAppMessage = null;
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
              _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
            final long _key_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection = _collectionConditionGroups.get(_key_2);
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _tmpConditionGroupsCollection != null ? _tmpConditionGroupsCollection : new ArrayList<ConditionGroupWithGroupItems>();
            _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageCollection;
          final long _key_3 = _cursor.getLong(_cursorIndexOfMessageId);
          _tmpDisplayedInAppMessageCollection = _collectionDisplayedInAppMessage.get(_key_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedInAppMessageCollection));
        }
        // Reached only after every row is mapped; an earlier exception leaves the transaction
        // unmarked.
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
