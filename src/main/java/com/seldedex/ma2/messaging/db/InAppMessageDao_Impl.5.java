package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class InAppMessageDao_Impl implements InAppMessageDao {
  private final RoomDatabase __db;

  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeHour(
      final String triggerEventId, final String targetDate) {
    // Picks messages for one trigger event whose hour-based interval (intervalType 1,
    // intervalCount in hours) has elapsed since the last display and that have at least one
    // condition group with no items. lastDisplayDate is divided by 1000 because 'unixepoch'
    // expects seconds. For example, 7200000 becomes 7200 s, and with intervalCount 2 the message
    // qualifies once targetDate is at or past 7200 + 7200 = 14400 s. targetDate is read as UTC and
    // shifted with 'localtime' so both sides are compared as local "YYYY-MM-DD HH:MM:SS" text,
    // which sorts chronologically.
    final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC", 2);
    // Placeholders are 1-based and follow the order of the ? marks: trigger event first, target
    // date second.
    int _argIndex = 1;
    // Binding NULL makes "triggerEventId = ?" never true, so a null id yields an empty list.
    if (triggerEventId == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    // A null or unparsable targetDate makes DATETIME return NULL, the comparison fails and no rows
    // come back.
    if (targetDate == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, targetDate);
    }
    // Blocks this thread, so it must not be called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main rows and the two relation lookups are separate queries, and the transaction keeps
    // them reading one consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, __sql, true, null);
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
        // Both maps are keyed by messageId. The first pass only records keys, and the fetch calls
        // below fill in the values.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionMessageId = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // A null placeholder marks this id for lookup. It stays null if no displayed row exists
          // for it.
          _collectionMessageId.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          // Every message gets its own empty list even when it has no condition groups, so the
          // second pass never sees null for a known id.
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds to before the first row so the second loop starts at row 0. Without it,
        // moveToNext would return false immediately.
        _cursor.moveToPosition(-1);
        // Must run after the first pass, because it looks up exactly the ids collected there.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionMessageId);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // Sized to the row count, since each row adds exactly one item.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditionAndConditionItems;
          // The embedded object is null only when every one of its columns is NULL. Any single
          // non-null column produces an instance.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessage;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
              final int _tmpMessageId;
              // messageId is read as int for the entity but as long for the map keys, so ids must
              // fit in an int to match.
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
              // Stored as an integer, where any non-zero value is true.
              final boolean _tmpRepeat;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfRepeat);
              _tmpRepeat = _tmp != 0;
              // Kept as Integer so NULL survives. getInt would turn NULL into 0.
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
            } else  {
              _tmpInAppMessage = null;
            }
            // Uses the list filled by the relation fetch. The empty-list fallback keeps the field
            // non-null for any id that is missing.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = null;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_tmpKey_2);
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessageWithConditionAndConditionItems = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditionAndConditionItems = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          // Null when no DisplayedInAppMessage row was found for this id.
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          _tmpDisplayedInAppMessageEntity = _collectionMessageId.get(_tmpKey_3);
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditionAndConditionItems,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        // Reached only if every row mapped without throwing. Otherwise endTransaction rolls the
        // transaction back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the transaction ends. After release,
        // __sql must not be touched again.
        _cursor.close();
        __sql.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same selection as the two-argument overload, but the current time is taken from SQLite's 'now'
  // instead of a caller-supplied date.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeHour(
      final String triggerEventId) {
    // 'now' is evaluated by SQLite in UTC and then shifted with 'localtime', matching the
    // local-time right-hand side. Results are ordered by sortNumber ascending, then newest
    // startDate and highest messageId first, which gives ties a fixed order.
    final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC", 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is an empty list.
    if (triggerEventId == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, triggerEventId);
    }
    // Must not be called from inside a suspending transaction, because this call blocks.
    __db.assertNotSuspendingTransaction();
    // Keeps the main query and both relation lookups on one consistent snapshot.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, __sql, true, null);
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
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionMessageId = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // The first pass only gathers messageId keys so that each relation can be fetched once for
        // all rows.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionMessageId.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          // An empty list is pre-created per id, so messages without condition groups end up with
          // an empty list rather than null.
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // The second pass needs the cursor back before row 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionMessageId);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditionAndConditionItems;
          // The wrapper is null only if all message columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessage;
            if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
              final int _tmpMessageId;
              // The map key is a long and the entity id is an int, so ids must stay in int range
              // for lookups to line up.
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
              // Any non-zero value maps to true.
              _tmp = _cursor.getInt(_cursorIndexOfRepeat);
              _tmpRepeat = _tmp != 0;
              // Boxed so that a NULL column stays null instead of becoming 0.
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
            } else  {
              _tmpInAppMessage = null;
            }
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = null;
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_tmpKey_2);
            // This fallback covers an id the relation fetch left without a list.
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessageWithConditionAndConditionItems = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditionAndConditionItems = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // Null when the message has no DisplayedInAppMessage row.
          _tmpDisplayedInAppMessageEntity = _collectionMessageId.get(_tmpKey_3);
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditionAndConditionItems,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        // Only reached after all rows are mapped. An exception skips this line, and endTransaction
        // then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing and releasing happen inside the transaction. The released query object returns
        // to Room's pool and must not be reused here.
        _cursor.close();
        __sql.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
