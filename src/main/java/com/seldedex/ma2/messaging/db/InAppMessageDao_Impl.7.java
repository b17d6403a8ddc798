package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppMessageDao_Impl implements InAppMessageDao {

  private final RoomDatabase __db;

  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeMonth() {
    // Only messages with intervalType 4 that have been displayed before and have a condition group
    // are returned. The LEFT JOINs behave as inner joins here: a message with no
    // DisplayedInAppMessage row fails the NOT NULL test, and a message with no group has a NULL
    // groupId, which never matches IN. DISTINCT collapses the extra copies a message gets when it
    // has several groups.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking call when it is made inside a suspending transaction. The
    // explicit transaction keeps the main query and the two relationship fetches consistent with
    // each other.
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
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // The first pass only registers each messageId as a key. The null value is a placeholder
          // that the relationship fetch below replaces.
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            // The empty list is a per-message placeholder. Duplicate messageIds keep the first
            // list instead of replacing it.
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds to before the first row so the next loop's moveToNext starts at row 0. Without
        // it the second pass sees no rows and the result is always empty.
        _cursor.moveToPosition(-1);
        // These run before the second pass because it reads both maps by messageId. They run
        // inside the same transaction as the main query, so the related rows match the same
        // snapshot.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // The capacity equals the row count, since the loop adds exactly one element per row,
        // including all-NULL rows.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // _item is null only when every column of the row is NULL. Even then a wrapper is still
          // added to the result, paired with whatever displayed entry the map holds for that key.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpMessageEntity;
            if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpMessageEntity = null;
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
              // repeat is stored as an integer. Any non-zero value reads as true.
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
              _tmpMessageEntity = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }
            // The fallback empty list means callers always get a non-null group list for a
            // non-null item, even when the map has no entry.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessageEntity,_tmpConditionGroupsCollection_1);
          } else  {
            _item = null;
          }
          // This can be null when the fetch found no DisplayedInAppMessage row for this messageId.
          DisplayedInAppMessageEntity _tmpDisplayedMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedMessage));
        }
        // The transaction must be marked successful before endTransaction runs in the outer
        // finally. If an exception skips this line, the transaction is rolled back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the statement happen on both the normal path and the
        // exception path. This returns the statement to Room's pool.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeWeek(
      final String targetDate) {
    // lastDisplayDate is in milliseconds and 'unixepoch' expects seconds, so 1,700,000,000,000
    // becomes 1,700,000,000. The modifier is built from the count, so an intervalCount of 2 gives
    // '+14 days'. Both sides are DATETIME text of the form YYYY-MM-DD HH:MM:SS, which sorts in
    // time order.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder in the SQL is bound at index 1.
    int _argIndex = 1;
    // A null targetDate makes DATETIME(?) NULL, so the comparison is never true and the result is
    // an empty list. 'localtime' treats the bound text as UTC before shifting it. Text that
    // SQLite's date functions cannot parse also gives NULL and no rows.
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
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // This is the same key-collecting pass as in the monthly query. Both maps must hold every
        // messageId before the relationship fetches run.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds so the building loop below starts at the first row again.
        _cursor.moveToPosition(-1);
        // This fills the maps that the loop below reads by messageId.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // An all-NULL row still produces a result element, with a null _item.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpMessageEntity;
            if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpMessageEntity = null;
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
              _tmpMessageEntity = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
            }
            // Falls back to an empty list when no groups were collected for this messageId.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessageEntity,_tmpConditionGroupsCollection_1);
          } else  {
            _item = null;
          }
          DisplayedInAppMessageEntity _tmpDisplayedMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedMessage));
        }
        // This is the success marker that endTransaction needs in order to commit rather than roll
        // back.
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
