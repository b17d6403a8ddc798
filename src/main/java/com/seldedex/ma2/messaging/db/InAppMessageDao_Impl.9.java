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
 * Room DAO that loads in-app messages whose repeat interval has elapsed since their last display,
 * along with their condition groups and their display record.
 */
@SuppressWarnings("unchecked")
public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  /**
   * Returns messages with intervalType 2 whose last display plus intervalCount days is at or
   * before the current local time. The condition groups and the display record are loaded by
   * separate queries inside one transaction.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeDay(
      ) {
    // Because the WHERE clause tests d and g columns, a message with no DisplayedInAppMessage row
    // or no condition group never matches, despite the outer joins. A group qualifies if at least
    // one of its items has firedCount >= eventCount. DISTINCT m.* collapses the duplicate rows the
    // joins produce when a message has several groups.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m "
            + "LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId "
            + "LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId "
            + "WHERE "
            + "m.intervalType = 2 "
            + "AND m.intervalCount NOT NULL "
            + "AND d.lastDisplayDate NOT NULL "
            + "AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), "
            + "'unixepoch', 'localtime', '+' || m.intervalCount || ' days') "
            + "AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE "
            + "firedCount >= eventCount)";
    // No bind arguments, because the current time comes from 'now' inside SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The main query and both relationship fetches run in this transaction, so they all see the
    // same table state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are found by name, so the column order that m.* returns does not matter. A
        // missing column throws here instead of being read as the wrong field.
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
        // Each map is keyed by messageId. The first pass only records keys, and the fetch helpers
        // fill in the values.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: collect the message ids for the relationship lookups
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // A null placeholder marks the id to look up. It stays null if no display row exists.
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // Get-or-create, so a repeated messageId shares one group list instead of overwriting
          // it.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewind so the second pass starts at the first row again.
        _cursor.moveToPosition(-1);
        // Both fetches must run after the first pass and before the second, because the second
        // pass only reads from the filled maps.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // The row count gives the list's initial capacity. The result is empty, not null, when no
        // message matches.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessage;
          // The wrapper is null only when every message column is null. Any single non-null column
          // is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpMessage;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
              final int _tmpMessageId;
              // The key is read with getLong for the maps but with getInt for the entity field.
              _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
              final int _tmpViewType;
              _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
              final String _tmpImagePath;
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
              } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              final String _tmpMessage_1;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage_1 = null;
              } else {
                _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage);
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
              // repeat is stored as an integer, and any non-zero value reads as true.
              _tmpRepeat = _tmp != 0;
              final Integer _tmpIntervalType;
              // intervalType and intervalCount are nullable Integers, so a SQL NULL stays null
              // instead of becoming 0.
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
              _tmpMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage_1,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }  else  {
              _tmpMessage = null;
            }
            // A message always gets a non-null list, empty if the fetch found no groups.
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups_1;
            if (_tmpConditionGroupsCollection_1 != null) {
              _tmpConditionGroups_1 = _tmpConditionGroupsCollection_1;
            } else {
              _tmpConditionGroups_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups_1);
          }  else  {
            _tmpInAppMessage = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedmessage;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
          // This is null when the message has no DisplayedInAppMessage row.
          _tmpDisplayedmessage = _collectionDisplayedInAppMessage.get(_tmpKey_2);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessage,_tmpDisplayedmessage);
          _result.add(_item);
        }
        // This must come before the return. Otherwise endTransaction in the outer finally rolls
        // back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are released in the inner finally, before the transaction ends,
        // on both success and exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the day query, except it uses hours for intervalType 1 and compares against the
   * supplied targetDate instead of the current time.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeHour(
      final String targetDate) {
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m "
            + "LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId "
            + "LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId "
            + "WHERE "
            + "m.intervalType = 1 "
            + "AND m.intervalCount NOT NULL "
            + "AND d.lastDisplayDate NOT NULL "
            + "AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), "
            + "'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') "
            + "AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE "
            + "firedCount >= eventCount)";
    // One bind slot, for the ? holding targetDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetDate is bound as SQL NULL instead of throwing.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction spans the main query and both relationship fetches, as in the day query.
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
        // First pass: collect the message ids for the relationship lookups
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // A null placeholder per message id, filled or left null by the display fetch.
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // Get-or-create, so duplicate ids share one group list.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewind for the second pass, which reads the maps filled below.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessage;
          // The wrapper is built unless every message column is null.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpMessage;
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
              final String _tmpMessage_1;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage_1 = null;
              } else {
                _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage);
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
              // Non-zero means true for repeat.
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
              _tmpMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage_1,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }  else  {
              _tmpMessage = null;
            }
            // Never null for a built message, because an empty list is substituted.
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups_1;
            if (_tmpConditionGroupsCollection_1 != null) {
              _tmpConditionGroups_1 = _tmpConditionGroupsCollection_1;
            } else {
              _tmpConditionGroups_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups_1);
          }  else  {
            _tmpInAppMessage = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedmessage;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
          // Null when the message has no display record.
          _tmpDisplayedmessage = _collectionDisplayedInAppMessage.get(_tmpKey_2);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessage,_tmpDisplayedmessage);
          _result.add(_item);
        }
        // Marks the transaction to commit. Without it, endTransaction rolls back.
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
