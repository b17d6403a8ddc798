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
  // Every query and transaction in this class runs on this database.
  private final RoomDatabase __db;


  // Returns each qualifying message paired with its display record. The list is empty when no
  // message qualifies.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeHour() {
    // Selects hourly-interval messages (intervalType = 1) whose wait has run out. lastDisplayDate
    // is in milliseconds and 'unixepoch' expects seconds, so it is divided by 1000 and rounded.
    // For example, 1,700,000,000,500 ms becomes 1,700,000,001 s. With intervalCount 3, '+3 hours'
    // is added, and the message qualifies once the local time now is at or past that point.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // The query has no bind arguments, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking call when it is made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The relationship fetches issue further queries. The transaction keeps them consistent with
    // the main query.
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
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Puts a null placeholder for each messageId. The relationship fetch below replaces it
          // with the matching display record, if one exists.
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // Each messageId gets one empty list, even when the cursor repeats that id. The group
          // fetch then fills that list in place.
          if (_collectionConditionGroups.get(_tmpKey_1) == null) {
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds to before the first row so the second loop sees every row again. Without this,
        // moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // Both relationship fetches must run before the second pass, which only reads from the
        // filled maps.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        // The list is sized to the row count, which is one entry per returned message.
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // The wrapped message is null only when every column in the row is NULL. If any column
          // has a value, an entity is built.
          if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpMessage;
            // This repeats the all-NULL test. It is always false here, because the outer test has
            // already failed.
            if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
              _tmpMessage = null;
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
              // repeat is stored as an integer. Any non-zero value reads as true.
              _tmpRepeat = _tmp != 0;
              // intervalType and intervalCount are nullable, so a NULL column stays null instead
              // of becoming 0.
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
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_2);
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
            // A message whose id was never filled by the fetch still gets an empty list, so the
            // groups are never null.
            if (_tmpConditionGroupsCollection != null) {
              _tmpConditionGroups = _tmpConditionGroupsCollection;
            } else {
              _tmpConditionGroups = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups);
          }
          final DisplayedInAppMessageEntity _item_1;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // This is null when the display fetch found no DisplayedInAppMessage row for this
          // messageId.
          _item_1 = _collectionDisplayedMessage.get(_tmpKey_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_item_1));
        }
        // The transaction commits only if this line is reached. An exception earlier in the method
        // makes endTransaction roll it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is returned to its pool even when reading throws.
        // The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends on every path, including when the query throws, so it never stays
      // open on the database.
      __db.endTransaction();
    }
  }

  // Returns never-displayed interval messages with their groups. The list is empty when none
  // qualify.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectSatisfiedIntervalTypeNotNullLogNull() {
    // Selects messages that have an interval type but no row in DisplayedInAppMessage, meaning
    // they have never been shown. These still need at least one group with a satisfied item.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE m.intervalType IS NOT NULL AND m.messageId NOT IN (SELECT DISTINCT messageId FROM DisplayedInAppMessage) AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The group fetch issues a further query. The transaction keeps it consistent with the main
    // query.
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditionGroups.get(_tmpKey) == null) {
            _collectionConditionGroups.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds to before the first row so the building loop starts again at the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpMessage;
          // The message is null only when every column is NULL, and the wrapper then holds a null
          // message.
          if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _tmpMessage = null;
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
            // repeat is stored as an integer. Any non-zero value reads as true.
            final boolean _tmpRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp != 0;
            // intervalType and intervalCount keep NULL as null.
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
          }
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
          // Falls back to an empty list, so the groups are never null.
          if (_tmpConditionGroupsCollection != null) {
            _tmpConditionGroups = _tmpConditionGroupsCollection;
          } else {
            _tmpConditionGroups = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups);
          _result.add(_item);
        }
        // The transaction commits only if this line is reached. An exception earlier in the method
        // makes endTransaction roll it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is released even when reading throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns interval-free messages with their groups. The list is empty when none qualify.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectSatisfiedIntervalTypeNull() {
    // Selects messages with no interval type. Display history is not consulted here, so the same
    // message can be returned on every call while its group stays satisfied.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE m.intervalType IS NULL AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The group fetch issues a further query. The transaction keeps it consistent with the main
    // query.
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditionGroups.get(_tmpKey) == null) {
            _collectionConditionGroups.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds to before the first row so the building loop starts again at the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpMessage;
          // The message is null only when every column is NULL, and the wrapper then holds a null
          // message.
          if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _tmpMessage = null;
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
            // repeat is stored as an integer. Any non-zero value reads as true.
            final boolean _tmpRepeat;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepeat);
            _tmpRepeat = _tmp != 0;
            // intervalType and intervalCount keep NULL as null.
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
          }
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
          // Falls back to an empty list, so the groups are never null.
          if (_tmpConditionGroupsCollection != null) {
            _tmpConditionGroups = _tmpConditionGroupsCollection;
          } else {
            _tmpConditionGroups = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups);
          _result.add(_item);
        }
        // The transaction commits only if this line is reached. An exception earlier in the method
        // makes endTransaction roll it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is released even when reading throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
