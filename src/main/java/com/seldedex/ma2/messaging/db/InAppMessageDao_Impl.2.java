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
 * Room data-access implementation that loads in-app messages together with their condition groups
 * and display records. It does this with one main query plus batched relation fetches, all inside
 * one transaction.
 */
public final class InAppMessageDao_Impl implements InAppMessageDao {

    private final RoomDatabase __db;

    /**
     * Returns monthly-interval messages for triggerEventId whose last display plus intervalCount
     * months is at or before targetDate. Each result pairs the message and its condition groups
     * with its display record.
     */
    @Override
    public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeMonth(
            final String triggerEventId, final String targetDate) {
        // Selects monthly-interval messages (intervalType 4) for one trigger event whose wait has
        // run out. A message matches only if it has a DisplayedInAppMessage row with a non-null
        // lastDisplayDate, so a message that was never shown is left out even though the join is
        // outer. lastDisplayDate is in milliseconds and is divided by 1000 for 'unixepoch'; for
        // example 90000 becomes 90 seconds. The '+' || intervalCount || ' months' part builds a
        // modifier such as '+3 months'. Both sides are converted to local time, so the comparison
        // runs on one clock. The EXISTS clause also requires at least one condition group for the
        // message that has no items at all.
        final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
        // The argument count here must match the number of '?' placeholders in the SQL. Change
        // both together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null triggerEventId binds NULL, and "= NULL" never matches, so a null id always yields
        // an empty list instead of an error.
        if (triggerEventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, triggerEventId);
        }
        _argIndex = 2;
        // A null targetDate binds NULL, so DATETIME gives NULL, the date comparison is never true,
        // and the result is an empty list. A value SQLite cannot parse as a date behaves the same
        // way.
        if (targetDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetDate);
        }
        // Room rejects a blocking transaction here if a suspending transaction is already running
        // on this thread.
        __db.assertNotSuspendingTransaction();
        // The main query and the two relation fetches are separate reads. Running them in one
        // transaction keeps them from seeing different data if another write lands between them.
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
                // First pass only gathers each messageId as a key. The relation fetches below fill
                // the maps in bulk, rather than running one query per row.
                while (_cursor.moveToNext()) {
                    final long _item = _cursor.getLong(_cursorIndexOfMessageId);
                    // A null placeholder marks the key to load. A key with no matching row keeps
                    // null.
                    _collectionDisplayedInAppMessage.put(_item, null);
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
                    ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey);
                    // An empty list is stored once per messageId, so the fetch can append groups
                    // to it. A duplicate id reuses the same list.
                    if (_tmpConditionGroupsCollection == null) {
                        _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
                        _collectionConditionGroups.put(_tmpKey, _tmpConditionGroupsCollection);
                    }
                }
                // Rewinds to before the first row, so the second loop visits every row again.
                // Without this it would find the cursor already exhausted and return nothing.
                _cursor.moveToPosition(-1);
                // Both fetches must finish before the second pass, which reads their results out
                // of the maps.
                __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
                __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
                // Sized to the row count, since each row adds exactly one result element.
                final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InAppMessageWithConditionAndConditionItems _tmpMessage;
                    // The nested message is null only when every selected column is null. If any
                    // single column has a value, an entity is built.
                    if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
                        _tmpMessage = null;
                    } else {
                        final InAppMessageEntity _tmpMessage_1;
                        // Same all-null rule, applied to the inner entity. It is never true here,
                        // because the outer check already excluded that case.
                        if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
                            _tmpMessage_1 = null;
                        } else {
                            final int _tmpMessageId;
                            // messageId is read as int for the entity, but as long for the map
                            // keys. Both must resolve to the same id for the lookups below to hit.
                            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                            final int _tmpViewType;
                            _tmpViewType = _cursor.getInt(_cursorIndexOfViewType);
                            final String _tmpImagePath;
                            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                                _tmpImagePath = null;
                            } else {
                                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                            }
                            final String _tmpMessage_2;
                            if (_cursor.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage_2 = null;
                            } else {
                                _tmpMessage_2 = _cursor.getString(_cursorIndexOfMessage);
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
                            // repeat is stored as an integer. Any nonzero value means true, and 0
                            // means false.
                            _tmpRepeat = _tmp != 0;
                            final Integer _tmpIntervalType;
                            // intervalType and intervalCount are nullable Integers, so a NULL
                            // column stays null instead of becoming 0.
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
                            _tmpMessage_1 = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage_2,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
                        }
                        // Falls back to an empty list, so the wrapper never receives a null group
                        // list.
                        ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
                        if (_tmpConditionGroupsCollection_1 == null) {
                            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
                        }
                        _tmpMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage_1,_tmpConditionGroupsCollection_1);
                    }
                    final DisplayedInAppMessageEntity _tmpDisplayedInAppMessage;
                    // This is null when the fetch found no DisplayedInAppMessage row for this
                    // messageId.
                    _tmpDisplayedInAppMessage = _collectionDisplayedInAppMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
                    _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpMessage,_tmpDisplayedInAppMessage));
                }
                // Marks the read transaction as complete. Without it, endTransaction rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Always ends the transaction, including when the query or mapping throws.
            __db.endTransaction();
        }
    }

    /**
     * Overload that uses the current local time in place of a caller-supplied target date.
     */
    @Override
    public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeMonth(
            final String triggerEventId) {
        // Same filter and order as the two-argument overload, but the reference time is 'now' in
        // local time when SQLite evaluates it, so results depend on the device clock and time
        // zone.
        final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
        // This query has one placeholder, because 'now' stands in for the target date.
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
                    final long _item = _cursor.getLong(_cursorIndexOfMessageId);
                    _collectionDisplayedInAppMessage.put(_item, null);
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
                    ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey);
                    if (_tmpConditionGroupsCollection == null) {
                        _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
                        _collectionConditionGroups.put(_tmpKey, _tmpConditionGroupsCollection);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
                __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
                final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InAppMessageWithConditionAndConditionItems _tmpMessage;
                    if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
                        _tmpMessage = null;
                    } else {
                        final InAppMessageEntity _tmpMessage_1;
                        if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
                            _tmpMessage_1 = null;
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
                            final String _tmpMessage_2;
                            if (_cursor.isNull(_cursorIndexOfMessage)) {
                                _tmpMessage_2 = null;
                            } else {
                                _tmpMessage_2 = _cursor.getString(_cursorIndexOfMessage);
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
                            _tmpMessage_1 = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage_2,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
                        }
                        ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
                        if (_tmpConditionGroupsCollection_1 == null) {
                            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
                        }
                        _tmpMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage_1,_tmpConditionGroupsCollection_1);
                    }
                    final DisplayedInAppMessageEntity _tmpDisplayedInAppMessage;
                    _tmpDisplayedInAppMessage = _collectionDisplayedInAppMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
                    _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpMessage,_tmpDisplayedInAppMessage));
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
