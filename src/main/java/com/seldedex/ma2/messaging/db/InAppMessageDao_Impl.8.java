package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeWeek() {
    // Weekly rule: a message matches once the local time now is at or past its last display plus
    // intervalCount * 7 days. For example, intervalCount 2 builds the modifier '+14 days'.
    // lastDisplayDate is in milliseconds, so it is divided by 1000 for 'unixepoch'. Messages never
    // displayed have no DisplayedInAppMessage row, so lastDisplayDate is NULL and they never
    // match. DISTINCT collapses the one-row-per-group fan-out from the ConditionGroups join.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    // The main query and both relation fetches run in one transaction so the messages, groups and
    // display records come from a consistent snapshot.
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
        // First pass only collects keys. Every message id gets a null placeholder for its
        // displayed record and an empty list for its groups, so the relation fetches below know
        // which ids to load.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // LongSparseArray keeps one entry per key. Duplicate ids would collapse into one entry,
          // though DISTINCT already keeps ids unique here.
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          // An id seen again reuses its existing list instead of replacing it.
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewind to before the first row, or the second pass would start past the end and return
        // an empty list.
        _cursor.moveToPosition(-1);
        // The relation maps must be filled before the second pass reads from them. Both fetches
        // run inside the same transaction as the main query, so they see the same data.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // The row count is known after the first pass, so the list is sized to it up front.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditions;
          // The wrapper is null only when every column of the row is NULL. Any non-null column
          // yields an object, with NULL nullable columns mapped to null fields.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessageEntity;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
              // repeat is stored as an integer. Any non-zero value counts as true.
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
              _tmpInAppMessageEntity = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            } else  {
              _tmpInAppMessageEntity = null;
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_tmpKey_2);
            // A message whose groups were not found still gets an empty list, never null.
            _tmpInAppMessageWithConditions = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessageEntity,_tmpConditionGroupsCollection_1 == null ? new ArrayList<ConditionGroupWithGroupItems>() : _tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditions = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // Null when no display record was loaded for this id. The query's own filter on
          // lastDisplayDate normally means one exists.
          _tmpDisplayedInAppMessageEntity = _collectionDisplayedInAppMessage.get(_tmpKey_3);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditions,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped. An exception before
        // this line rolls it back in the outer finally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to its pool before the transaction ends,
        // on both the normal and the exceptional path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns messages with intervalType 2 that are due again relative to targetDate rather than the
   * current time. The same condition-group rule as the weekly query applies.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeDay(
      final String targetDate) {
    // Daily rule: same as the weekly query but with intervalCount days (intervalCount 3 gives '+3
    // days'). The bound targetDate replaces 'now'. SQLite reads it as UTC and shifts it to local
    // time before comparing. A NULL or unparseable targetDate makes DATETIME return NULL, so the
    // comparison fails and no rows are returned.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetDate binds SQL NULL, which makes the date comparison false for every row. The
    // result is an empty list, not an error.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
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
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewind for the second pass, as in the weekly query.
        _cursor.moveToPosition(-1);
        // Both relation maps must be filled before rows are mapped, within the same transaction.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditions;
          // Null wrapper only when all fourteen columns are NULL, matching the weekly query.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessageEntity;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
              _tmpInAppMessageEntity = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            } else  {
              _tmpInAppMessageEntity = null;
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_tmpKey_2);
            // Messages without loaded groups receive an empty list.
            _tmpInAppMessageWithConditions = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessageEntity,_tmpConditionGroupsCollection_1 == null ? new ArrayList<ConditionGroupWithGroupItems>() : _tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditions = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // May be null if no display record was loaded for this id.
          _tmpDisplayedInAppMessageEntity = _collectionDisplayedInAppMessage.get(_tmpKey_3);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditions,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        // Only reached after every row is mapped. Otherwise endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Close and release happen before the transaction ends, whether or not mapping threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
