package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for handling InAppMessage data.
 */
public final class InAppMessageDao_Impl implements InAppMessageDao {
  // Database that the queries run against.
  private final RoomDatabase __db;

  /**
   * Finds all in-app messages and their conditions.
   *
   * @return the list of messages, each with its condition groups and group items.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectAll() {
    // Rows are ordered by sortNumber ascending, then startDate descending, then messageId
    // descending as the final tie-break. startDate is read as a String, so it sorts by its stored
    // value, not as a parsed date.
    final String _sql = "SELECT * FROM InAppMessages ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The main query and every relation query run in one transaction, so the messages, their
    // groups and the group items are all read from the same database state.
    __db.beginTransaction();
    try {
      // The true argument tells Room this query runs inside a transaction. It holds because
      // beginTransaction was just called.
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
        // Keys are messageIds. Each maps to the list that the relation fetch fills with that
        // message's condition groups.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroupEntities = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // In the first pass, only the keys are collected. A messageId that appears on several rows
        // shares one list.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroupEntities.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroupEntities.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds to before the first row, so the second pass reads the same cursor again. Without
        // this, the second while loop would add nothing.
        _cursor.moveToPosition(-1);
        // This must run before the second pass, so the lists looked up there are already filled.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroupEntities);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _tmpInAppMessage;
          // The entity is null only when every column of the row is NULL. If any column has a
          // value, the entity is built.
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
            // Any nonzero stored value maps to true. Only 0 maps to false.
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
          }  else  {
            _tmpInAppMessage = null;
          }
          // If a message has no groups, it gets a fresh empty list, so the relation list is never
          // null.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroupEntities.get(_cursor.getLong(_cursorIndexOfMessageId));
          if (_tmpConditionGroupsCollection_1 == null) {
            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _result.add(new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1));
        }
        // The reads are committed only when both passes finish. An exception skips this, and
        // endTransaction rolls back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends in the outer
        // finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This is a single query with no relations, so it runs without a transaction and uses the same
   * order as selectAll.
   */
  @Override
  public List<Integer> selectAllMessageId() {
    final String _sql = "SELECT messageId FROM InAppMessages ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL messageId becomes a null element in the list. It is not skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectFired() {
    // DISTINCT keeps a message to one row even when several of its groups have fired items. The
    // WHERE on g.groupId drops rows where the join found no group, so messages without any group
    // are never returned.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like selectAll, this query and its relation fetches share one transaction. The collect,
      // rewind and fill steps below follow the same order.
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroupEntities = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroupEntities.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroupEntities.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds so the second pass re-reads the rows after the relation lists are filled.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroupEntities);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _tmpInAppMessage;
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
            _tmpInAppMessage = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
          }  else  {
            _tmpInAppMessage = null;
          }
          // This lookup never yields null, because a missing entry is replaced by an empty list.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroupEntities.get(_cursor.getLong(_cursorIndexOfMessageId));
          if (_tmpConditionGroupsCollection_1 == null) {
            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _result.add(new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1));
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
   * Deletes every message whose id is passed. One placeholder is generated per argument.
   */
  @Override
  public void deleteByMessageId(final int... messageId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from InAppMessages WHERE messageId IN (");
    final int _inputSize = messageId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : messageId) {
      // Bind indices are 1-based, so the first id goes to index 1.
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is compiled and bound first. Only the execution runs inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, so this always returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map with the ConditionGroupItems whose groupId equals that list's key.
   * Keys with no matching rows keep empty lists.
   */
  private void __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(
      final LongSparseArray<ArrayList<ConditionGroupItemEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ConditionGroupItemEntity>> __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpContainerIndex = 0;
      int __idx = 0;
      final int __limit = _map.size();
      while (__idx < __limit) {
        // The batch map holds the same list objects as _map. Items added during the recursive call
        // therefore land directly in the caller's lists, and nothing has to be copied back.
        __mapTmpContainer.put(_map.keyAt(__idx), _map.valueAt(__idx));
        __idx++;
        __tmpContainerIndex++;
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      // This fetches the final partial batch. When the key count is an exact multiple of the
      // limit, this count is 0 and the call is skipped.
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `groupItemId`,`groupId`,`eventId`,`eventCount`,`firedCount` FROM `ConditionGroupItems` WHERE `groupId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no fixed parameters, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex is the column holding the key of each relation
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
      // If the key column is missing from the result, the lists are left as they were, which is
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the column order of the SELECT above. Reordering that column
      // list requires updating them.
      final int _cursorIndexOfGroupItemId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfEventId = 2;
      final int _cursorIndexOfEventCount = 3;
      final int _cursorIndexOfFiredCount = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose groupId is not a requested key are ignored.
        final ArrayList<ConditionGroupItemEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ConditionGroupItemEntity _item_1;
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
          _item_1 = new ConditionGroupItemEntity(_tmpGroupItemId,_tmpGroupId,_tmpEventId,_tmpEventCount,_tmpFiredCount);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the condition groups of the message whose id is the key. Each
   * group carries its own items, which are loaded by a nested relation fetch.
   */
  private void __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(
      final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpContainerIndex = 0;
      int __idx = 0;
      final int __limit = _map.size();
      while (__idx < __limit) {
        // The batch map shares the list objects with _map, so each recursive call fills the
        // caller's lists directly.
        __mapTmpContainer.put(_map.keyAt(__idx), _map.valueAt(__idx));
        __idx++;
        __tmpContainerIndex++;
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `groupId`,`messageId` FROM `ConditionGroups` WHERE `messageId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The true argument marks this query as part of the transaction opened by the caller.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // _itemKeyIndex is the column holding the key of each relation
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indices follow the column order of the SELECT above, with groupId first and messageId
      // second.
      final int _cursorIndexOfGroupId = 0;
      final int _cursorIndexOfMessageId = 1;
      final LongSparseArray<ArrayList<ConditionGroupItemEntity>> _collectionConditionGroupItemEntities = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>();
      // In the first pass, groupIds are collected as keys for the nested item fetch.
      while (_cursor.moveToNext()) {
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfGroupId);
        ArrayList<ConditionGroupItemEntity> _tmpGroupItemsCollection = _collectionConditionGroupItemEntities.get(_tmpKey_1);
        if (_tmpGroupItemsCollection == null) {
          _tmpGroupItemsCollection = new ArrayList<ConditionGroupItemEntity>();
          _collectionConditionGroupItemEntities.put(_tmpKey_1, _tmpGroupItemsCollection);
        }
      }
      // Rewinds before the second pass. The item lists must be filled before the groups that hold
      // them are built.
      _cursor.moveToPosition(-1);
      __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(_collectionConditionGroupItemEntities);
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ConditionGroupWithGroupItems> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ConditionGroupWithGroupItems _item_1;
          final ConditionGroupEntity _tmpGroup;
          // The group is null only when both columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfMessageId))) {
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            _tmpGroup = new ConditionGroupEntity(_tmpGroupId,_tmpMessageId);
          }  else  {
            _tmpGroup = null;
          }
          // A group with no items gets an empty list, never null.
          ArrayList<ConditionGroupItemEntity> _tmpGroupItemsCollection_1 = _collectionConditionGroupItemEntities.get(_cursor.getLong(_cursorIndexOfGroupId));
          if (_tmpGroupItemsCollection_1 == null) {
            _tmpGroupItemsCollection_1 = new ArrayList<ConditionGroupItemEntity>();
          }
          _item_1 = new ConditionGroupWithGroupItems(_tmpGroup,_tmpGroupItemsCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Sets each key of _map to the DisplayedInAppMessage row with that messageId. Keys with no row
   * are left unchanged.
   */
  private void __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(
      final LongSparseArray<DisplayedInAppMessageEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<DisplayedInAppMessageEntity> __mapTmpContainer = new LongSparseArray<DisplayedInAppMessageEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpContainerIndex = 0;
      int __idx = 0;
      final int __limit = _map.size();
      while (__idx < __limit) {
        // Batch keys start with null values. Unlike the list-based fetches, results here are new
        // objects, so they must be copied back.
        __mapTmpContainer.put(_map.keyAt(__idx), null);
        __idx++;
        __tmpContainerIndex++;
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(__mapTmpContainer);
          // This copies the batch results back into _map. Because every batch key is copied, any
          // key not found in its batch ends with a null value.
          _map.putAll(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<DisplayedInAppMessageEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(__mapTmpContainer);
        _map.putAll(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `messageId`,`lastDisplayDate` FROM `DisplayedInAppMessage` WHERE `messageId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex is the column holding the key of each relation
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = 0;
      final int _cursorIndexOfLastDisplayDate = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested keys are stored. If several rows share a key, the last row read wins.
        if (_map.containsKey(_tmpKey)) {
          final int _tmpMessageId;
          _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
          final long _tmpLastDisplayDate;
          _tmpLastDisplayDate = _cursor.getLong(_cursorIndexOfLastDisplayDate);
          final DisplayedInAppMessageEntity _item_1 = new DisplayedInAppMessageEntity(_tmpMessageId,_tmpLastDisplayDate);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
