/*
 * Stores in-app message rows and answers the queries that pick messages to show, returning each
 * message with its condition groups, each group's items and, for interval queries, the message's
 * DisplayedInAppMessage row. Writes go straight to InAppMessages through a reused insert or delete
 * statement inside a transaction. Each relational read walks its cursor twice. The first pass
 * registers one container per messageId in a LongSparseArray; the private helpers then fill those
 * containers in place, and the second pass wraps every row with what sits under its id. The group
 * helper collects group ids and calls the item helper before it builds any group, so loading
 * always runs message, then group, then item. Most interval queries come in pairs, one compared
 * against a caller's date string and one against SQLite's current local time.
 */
package com.seldedex.ma2.messaging.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of InAppMessageDao over the InAppMessages table. It does single-table
 * writes and reads each message together with its condition groups.
 *
 * Room data-access implementation that loads in-app messages together with their condition groups
 * and display records. It does this with one main query plus batched relation fetches, all inside
 * one transaction.
 *
 * Reads in-app messages together with their condition groups and their display record. Both
 * queries return only messages that are due again on a weekly interval.
 *
 * Room implementation of InAppMessageDao. Each query reads message rows, batch-loads related rows
 * keyed by messageId, and then builds one wrapper object per row.
 *
 * Room DAO that loads in-app messages whose repeat interval has elapsed since their last display,
 * along with their condition groups and their display record.
 *
 * DAO for handling InAppMessage data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppMessageDao_Impl implements InAppMessageDao {
  /**
   * Every query and relationship fetch in this class runs on this database, inside a transaction
   * it opens.
   */
  // Every query and transaction in this class runs on this database.
  // Database that the queries run against.
  private final RoomDatabase __db;

  // Reused writer for insert(): it binds each entity into the INSERT OR REPLACE statement returned
  // by createQuery and executes that statement once per entity of the array it is given.
  private final EntityInsertionAdapter<InAppMessageEntity> __insertionAdapterOfInAppMessageEntity;

  // Pooled DELETE statement for deleteAll(). Whatever a caller acquires it must release; otherwise
  // the next acquire cannot reuse the cached statement and compiles a fresh one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Wires both write helpers to the given database. The SQL text in each createQuery is only
  // compiled when a statement is first acquired, not here.
  public InAppMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppMessageEntity = new EntityInsertionAdapter<InAppMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen column names and fourteen placeholders, matched by position to bind indexes 1
        // to 14 below. A new column therefore needs a list entry, a placeholder and a bind call
        // together. OR REPLACE makes a row that clashes on a unique or primary key overwrite the
        // stored row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `InAppMessages` (`messageId`,`viewType`,`imagePath`,`message`,`transitionUrl`,`transitionParameter`,`triggerEventId`,`sortNumber`,`startDate`,`endDate`,`deepLink`,`repeat`,`intervalType`,`intervalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. Nullable String and Integer fields are sent to bindNull, because
      // bindString and bindLong take no null value.
      @Override
      public void bind(SupportSQLiteStatement stmt, InAppMessageEntity value) {
        // messageId, viewType and sortNumber come from primitive getters, so they are bound
        // without a null check; each int widens to long for bindLong.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getViewType());
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getTransitionUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransitionUrl());
        }
        if (value.getTransitionParameter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTransitionParameter());
        }
        if (value.getTriggerEventId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTriggerEventId());
        }
        stmt.bindLong(8, value.getSortNumber());
        if (value.getStartDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndDate());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeepLink());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. Every read path in this class turns any nonzero value
        // back into true.
        _tmp = value.getRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getIntervalType() == null) {
          stmt.bindNull(13);
        } else {
          // The Integer is unboxed only after the null test above, which keeps unboxing from
          // throwing NullPointerException. intervalCount follows the same pattern at index 14.
          stmt.bindLong(13, value.getIntervalType());
        }
        if (value.getIntervalCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getIntervalCount());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in InAppMessages is removed by one statement.
        final String _query = "DELETE from InAppMessages";
        return _query;
      }
    };
  }

  // Writes all given entities in one transaction, so a failure on any entity rolls back the ones
  // already written in this call. assertNotSuspendingTransaction throws when a suspending
  // transaction is open on the database but this thread is outside it.
  @Override
  public void insert(final InAppMessageEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInAppMessageEntity.insert(entities);
      // Only a transaction marked successful commits on endTransaction. If the insert throws, this
      // line is skipped and the finally block rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block, so the pooled
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows; this method does not use it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Loads the messages whose ids appear in the array, each with its condition groups and their
  // items, but without display records. The SQL has no ORDER BY, so callers cannot rely on the
  // order of the returned list.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectByMessageId(final int... messageId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from InAppMessages WHERE messageId IN (");
    final int _inputSize = messageId.length;
    // Writes one placeholder per id. For ids 5 and 9 the SQL ends IN (?,?), and the loop below
    // binds 5 at index 1 and 9 at index 2. An empty array gives IN (), which SQLite accepts and
    // which matches no row, so the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a pooled RoomSQLiteQuery sized to the argument count; the release in the inner finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : messageId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The message query and the nested group and item queries share this transaction, so the
    // groups and items are read from the same database state as the message rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Indexes are resolved by column name once, before the row loops, and reused for every
        // row. A missing column throws IllegalArgumentException before any row is read.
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
        // The key is a messageId and the value is the list that will receive that message's
        // groups. The helper appends into these very lists, so the second pass reads results back
        // with the same key.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection = _collectionConditionGroup.get(_tmpKey);
          // A repeated messageId reuses the first list, so each message's groups are requested
          // once.
          if (_tmpConditionGroupCollection == null) {
            _tmpConditionGroupCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupCollection);
          }
        }
        // Position -1 is before the first row, so the next moveToNext lands on row 0. Without this
        // rewind the second loop would find the cursor exhausted and return an empty list.
        _cursor.moveToPosition(-1);
        // Fills every list in the map with the groups whose messageId matches the key. The helper
        // splits the work into several queries when the key count exceeds the bind limit.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        // Capacity matches the row count, since exactly one wrapper is added per cursor row.
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _item_1;
          final boolean _tmpIsNull;
          // A null entity comes only from a row whose fourteen columns are all NULL. A row with
          // any non-null column is mapped in full.
          _tmpIsNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_tmpIsNull) {
            _item_1 = null;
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
            // Any nonzero stored value, such as 1 or 2, becomes true; only 0 becomes false.
            _tmpRepeat = _tmp != 0;
            final Integer _tmpIntervalType;
            // A NULL interval column stays null in the Integer field instead of being read as a
            // number.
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
            _item_1 = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
          }
          // Looked up by the row's messageId column. The list registered in the first pass is
          // found here, and the empty-list fallback only matters if no entry was ever put for that
          // key.
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
          final InAppMessageWithConditionAndConditionItems _item_2;
          _item_2 = new InAppMessageWithConditionAndConditionItems(_item_1,_tmpConditionGroupCollection_1 != null ? _tmpConditionGroupCollection_1 : new ArrayList<ConditionGroupWithGroupItems>());
          _result.add(_item_2);
        }
        // The transaction only reads, but marking it successful lets endTransaction finish it
        // normally rather than as a rollback.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are released here, before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads all messages bound to one trigger event, with their groups and items. They are ordered
  // by sortNumber ascending, then by startDate and messageId descending.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectByEventId(
      final String triggerEventId) {
    // Ties are broken by startDate, compared as stored text, and then by messageId. Of two
    // messages with sortNumber 1, the one whose startDate string sorts later comes first; with
    // equal dates, the higher messageId comes first.
    final String _sql = "SELECT * FROM InAppMessages WHERE triggerEventId = ? ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and triggerEventId = NULL is never true in SQL. A null id
    // therefore returns an empty list, not the messages that lack a trigger.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // Opened before the query, so the main rows and the group and item lookups that follow see the
    // same data.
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass over the rows: only messageId is read, to register an empty group list per
        // message before any group is loaded.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupCollection == null) {
            _tmpConditionGroupCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupCollection);
          }
        }
        // Rewound to position -1 so the building loop begins at the first row again.
        _cursor.moveToPosition(-1);
        // After this call each registered list holds that message's ConditionGroupWithGroupItems
        // entries, possibly none.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _item;
          final boolean _tmpIsNull;
          // The all-NULL test picks between a null entity and a fully read one. In the second case
          // sortNumber and viewType are read as plain ints.
          _tmpIsNull = _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount);
          if (_tmpIsNull) {
            _item = null;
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
            // Converts the 0 or 1 written by insert(); any nonzero value is true.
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
            _item = new InAppMessageEntity(_tmpMessageId,_tmpViewType,_tmpImagePath,_tmpMessage,_tmpTransitionUrl,_tmpTransitionParameter,_tmpTriggerEventId,_tmpSortNumber,_tmpStartDate,_tmpEndDate,_tmpDeepLink,_tmpRepeat,_tmpIntervalType,_tmpIntervalCount);
          }
          // The messageId key used in the first pass finds the filled list. A message with no
          // groups still gets the empty list registered earlier.
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
          final InAppMessageWithConditionAndConditionItems _item_1;
          _item_1 = new InAppMessageWithConditionAndConditionItems(_item,_tmpConditionGroupCollection_1 != null ? _tmpConditionGroupCollection_1 : new ArrayList<ConditionGroupWithGroupItems>());
          _result.add(_item_1);
        }
        // Reached only if every row was wrapped. An exception leaves the transaction unmarked, and
        // the outer finally then ends it as a rollback.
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

    // For one trigger event, returns the messages on a monthly interval that are due again at
    // targetDate and that own at least one condition group with no items. Each is paired with its
    // DisplayedInAppMessage row.
    @Override
    public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeMonth(
            final String triggerEventId, final String targetDate) {
        // Filters, in order: a matching trigger; intervalType 4, which this SQL pairs with a
        // months offset; a non-NULL intervalCount; a display row, since the left join leaves
        // lastDisplayDate NULL when none exists; and targetDate at or after the last display plus
        // intervalCount months. lastDisplayDate is in milliseconds, so dividing by 1000 gives the
        // seconds that 'unixepoch' expects: 7,200,000 ms becomes 7200 seconds, two hours after the
        // epoch.
        final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
        // Two parameters: index 1 is the trigger id and index 2 is targetDate. The EXISTS clause
        // passes when some ConditionGroups row of the message has no ConditionGroupItems row.
        // DISTINCT m.* keeps one output row per message.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Null binds NULL, and m.triggerEventId = NULL is never true, so a null trigger returns no
        // rows.
        if (triggerEventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, triggerEventId);
        }
        _argIndex = 2;
        // targetDate feeds DATETIME(?, 'localtime'). A null or unparseable string makes DATETIME
        // return NULL, the >= comparison is then not true, and the list comes back empty.
        if (targetDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetDate);
        }
        __db.assertNotSuspendingTransaction();
        // Keeps the message query and both relation fetches in one transaction.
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
                // Holds one slot per messageId, initially null. The display helper replaces a slot
                // with the row it finds, and a message without a display row keeps null.
                final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
                final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
                while (_cursor.moveToNext()) {
                    final long _item = _cursor.getLong(_cursorIndexOfMessageId);
                    // The null value marks the key as wanted; the display helper only writes keys
                    // already present in this map.
                    _collectionDisplayedInAppMessage.put(_item, null);
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
                    ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey);
                    if (_tmpConditionGroupsCollection == null) {
                        _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
                        _collectionConditionGroups.put(_tmpKey, _tmpConditionGroupsCollection);
                    }
                }
                // Rewinds before the relation fetches, so the building loop below starts from the
                // first row.
                _cursor.moveToPosition(-1);
                // The display fetch and the group fetch fill separate maps from the same ids, so
                // neither depends on the other's result.
                __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
                __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
                final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InAppMessageWithConditionAndConditionItems _tmpMessage;
                    // A fully NULL row yields a null wrapper. Any other row gets a wrapper, and
                    // the inner test on the same fourteen columns then builds the entity.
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
                            // The 0/1 repeat column becomes a boolean by testing for nonzero.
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
                        // Falls back to a fresh empty list only if the key had no entry; every id
                        // seen in the first pass already has one.
                        ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
                        if (_tmpConditionGroupsCollection_1 == null) {
                            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
                        }
                        _tmpMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage_1,_tmpConditionGroupsCollection_1);
                    }
                    final DisplayedInAppMessageEntity _tmpDisplayedInAppMessage;
                    // Found by messageId in the map filled by the display helper. The SQL only
                    // returns messages with a non-NULL lastDisplayDate, so a matching display row
                    // existed when the query ran.
                    _tmpDisplayedInAppMessage = _collectionDisplayedInAppMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
                    // One output pair per cursor row, with DISTINCT in the SQL having removed
                    // repeated message rows.
                    _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpMessage,_tmpDisplayedInAppMessage));
                }
                // Marked only after all rows are wrapped, so an exception midway lets the
                // transaction roll back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closed inside the transaction, before endTransaction in the outer finally runs.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // The monthly rule of the two-argument overload, evaluated against DATETIME('now',
    // 'localtime'). The result depends on the device clock when the query runs, and only the
    // trigger id is bound.
    @Override
    public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeMonth(
            final String triggerEventId) {
        // The modifier text is built per row: an intervalCount of 3 concatenates to '+3 months'.
        // When the starting day does not exist in the target month, SQLite rolls the extra days
        // into the following month, so month steps follow the calendar rather than a fixed number
        // of days.
        final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null trigger binds NULL and matches no row.
        if (triggerEventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, triggerEventId);
        }
        __db.assertNotSuspendingTransaction();
        // The main query and the relation fetches run in this one transaction.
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
                // Each messageId starts with a null display slot for the helper to fill.
                final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
                final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
                // Reads only messageId per row and registers the id in both maps.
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
                // Back to before the first row; the building loop below depends on it.
                _cursor.moveToPosition(-1);
                // Replaces null slots with DisplayedInAppMessageEntity rows matched by messageId.
                __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
                // Appends the groups, each with its items, to the lists registered above.
                __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
                final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final InAppMessageWithConditionAndConditionItems _tmpMessage;
                    // A null wrapper comes only from a row where every column is NULL.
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
                        // A message without groups gets the empty list registered during the first
                        // pass.
                        ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
                        if (_tmpConditionGroupsCollection_1 == null) {
                            _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
                        }
                        _tmpMessage = new InAppMessageWithConditionAndConditionItems(_tmpMessage_1,_tmpConditionGroupsCollection_1);
                    }
                    final DisplayedInAppMessageEntity _tmpDisplayedInAppMessage;
                    // Read for every row, whether or not the wrapper is null, so each pair carries
                    // whatever display row was found.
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

  // The weekly variant for one trigger event: intervalType 3 messages whose last display plus
  // intervalCount weeks is not later than targetDate, limited to messages that own a condition
  // group with no items.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeWeek(
      final String triggerEventId, final String targetDate) {
    // Weeks become days in the modifier. (m.intervalCount * 7) turns an intervalCount of 2 into
    // '+14 days', so a message last shown at time T qualifies for any targetDate at or after T
    // plus fourteen days, in local time.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // Two bound values, the trigger id first and targetDate second, matching the order of the ?
    // marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    // A null targetDate binds NULL; DATETIME(NULL, 'localtime') is NULL, and no row passes the
    // interval test.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the transaction that spans the main query and every relationship query.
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
        // Display slots keyed by messageId, each null until the display helper fills it.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedInAppMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfMessageId);
          // Registers the id with a null value; the helper later overwrites only keys present
          // here.
          _collectionDisplayedInAppMessage.put(_key, null);
          final long _key_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpRelationEntity = _collectionConditionGroups.get(_key_1);
          if (_tmpRelationEntity == null) {
            _tmpRelationEntity = new ArrayList<ConditionGroupWithGroupItems>();
            // Each new messageId gets its own empty list; a repeated id keeps its first one.
            _collectionConditionGroups.put(_key_1, _tmpRelationEntity);
          }
        }
        // Rewound so the second loop sees the rows again from the start.
        _cursor.moveToPosition(-1);
        // Display records first, then groups; the two fills are independent of each other.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final boolean _isNull;
          // The fourteen-column NULL test that decides whether the row yields a wrapper at all.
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
            // Uses the registered list, or an empty one when the key is absent, so the wrapper
            // never holds a null group list.
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _tmpConditionGroupsCollection != null ? _tmpConditionGroupsCollection : new ArrayList<ConditionGroupWithGroupItems>();
            _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageCollection;
          final long _key_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row found for this messageId, or null if the helper found none.
          _tmpDisplayedInAppMessageCollection = _collectionDisplayedInAppMessage.get(_key_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedInAppMessageCollection));
        }
        // Commit point, skipped if any row mapping throws, which turns endTransaction into a
        // rollback.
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

  // The weekly rule evaluated against the current local time instead of a date from the caller;
  // only one parameter is bound.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeWeek(
      final String triggerEventId) {
    // Same filters as the targetDate overload, with DATETIME('now', 'localtime') on the left side
    // of the comparison. An intervalCount of 1 gives the modifier '+7 days'.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null trigger id yields no rows, as triggerEventId = NULL is never true.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction spans the query and both relation fetches.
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
        // First pass: every messageId enters the display map with a null slot and the group map
        // with an empty list.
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
        // Rewinds to position -1 before the building loop.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final boolean _isNull;
          // Only an all-NULL row is turned into a null wrapper.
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
            // Falls back to an empty list if the id has no entry, keeping the group list non-null.
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _tmpConditionGroupsCollection != null ? _tmpConditionGroupsCollection : new ArrayList<ConditionGroupWithGroupItems>();
            _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage,_tmpConditionGroupsCollection_1);
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageCollection;
          final long _key_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row for this id, or null when none was loaded.
          _tmpDisplayedInAppMessageCollection = _collectionDisplayedInAppMessage.get(_key_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedInAppMessageCollection));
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

  // Messages with day-based intervals whose interval has elapsed at the given date and which have a
  // condition group without items.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeDay(
      String triggerEventId, String targetDate) {
    // intervalType 2 is paired with a days offset. With intervalCount 3 the modifier is '+3 days':
    // a targetDate one second before the last display plus three days fails the >= test, while the
    // exact instant passes. The remaining filters match the monthly and weekly queries, including
    // the item-less group requirement.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null trigger binds NULL and returns nothing.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    // SQLite's 'localtime' modifier treats the value to its left as UTC. A targetDate given in
    // local wall-clock time is therefore shifted by the zone offset before it is compared.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // One transaction covers the main query and the relation fetches.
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
        // Display slots keyed by messageId, null until filled by the display helper.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayed = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroup = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while(_cursor.moveToNext()) {
          // Registers the id with a null display slot, marking it for lookup.
          _collectionDisplayed.put(_cursor.getLong(_cursorIndexOfMessageId), null);
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds so the building loop starts with row 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayed);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // A wrapper is null only when every column in the row is NULL.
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
              // The whole row is mapped in one constructor call, with the same null handling as
              // elsewhere: nullable columns become null, and repeat is true when nonzero. The
              // argument order must match the parameters of InAppMessageEntity's constructor.
              _tmpMessage = new InAppMessageEntity(_cursor.getInt(_cursorIndexOfMessageId),_cursor.getInt(_cursorIndexOfViewType),_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath),_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),_cursor.isNull(_cursorIndexOfTransitionUrl) ? null : _cursor.getString(_cursorIndexOfTransitionUrl),_cursor.isNull(_cursorIndexOfTransitionParameter) ? null : _cursor.getString(_cursorIndexOfTransitionParameter),_cursor.isNull(_cursorIndexOfTriggerEventId) ? null : _cursor.getString(_cursorIndexOfTriggerEventId),_cursor.getInt(_cursorIndexOfSortNumber),_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate),_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),_cursor.isNull(_cursorIndexOfDeepLink) ? null : _cursor.getString(_cursorIndexOfDeepLink),_cursor.getInt(_cursorIndexOfRepeat) != 0,_cursor.isNull(_cursorIndexOfIntervalType) ? null : _cursor.getInt(_cursorIndexOfIntervalType),_cursor.isNull(_cursorIndexOfIntervalCount) ? null : _cursor.getInt(_cursorIndexOfIntervalCount));
            }
            // The group list registered in the first pass, or an empty one if the key is missing.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroupsCollection_1);
          }
          DisplayedInAppMessageEntity _tmpDdisplayedInappMessage;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row loaded for this id, or null.
          _tmpDdisplayedInappMessage = _collectionDisplayed.get(_tmpKey_1);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDdisplayedInappMessage));
        }
        // Marks the read transaction successful once all rows are built.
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

  // Same as above, evaluated against the current local time.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeDay(
      String triggerEventId) {
    // The day-interval filter evaluated against DATETIME('now', 'localtime'). With intervalCount
    // 1, a message becomes due one day after its last display.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null trigger matches nothing.
    if (triggerEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the query and the relation fetches.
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
          // Gives each messageId a null display slot.
          _collectionDisplayed.put(_cursor.getLong(_cursorIndexOfMessageId), null);
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroup.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroup.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before building.
        _cursor.moveToPosition(-1);
        // Fills the display slots by messageId.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayed);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroup);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // All-NULL row check; any other row builds a wrapper.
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
              // The row is mapped in a single constructor call, with arguments in the order of
              // InAppMessageEntity's parameters.
              _tmpMessage = new InAppMessageEntity(_cursor.getInt(_cursorIndexOfMessageId),_cursor.getInt(_cursorIndexOfViewType),_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath),_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage),_cursor.isNull(_cursorIndexOfTransitionUrl) ? null : _cursor.getString(_cursorIndexOfTransitionUrl),_cursor.isNull(_cursorIndexOfTransitionParameter) ? null : _cursor.getString(_cursorIndexOfTransitionParameter),_cursor.isNull(_cursorIndexOfTriggerEventId) ? null : _cursor.getString(_cursorIndexOfTriggerEventId),_cursor.getInt(_cursorIndexOfSortNumber),_cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate),_cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),_cursor.isNull(_cursorIndexOfDeepLink) ? null : _cursor.getString(_cursorIndexOfDeepLink),_cursor.getInt(_cursorIndexOfRepeat) != 0,_cursor.isNull(_cursorIndexOfIntervalType) ? null : _cursor.getInt(_cursorIndexOfIntervalType),_cursor.isNull(_cursorIndexOfIntervalCount) ? null : _cursor.getInt(_cursorIndexOfIntervalCount));
            }
            // An empty list if the id had no registered groups.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroup.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroupsCollection_1);
          }
          DisplayedInAppMessageEntity _tmpDdisplayedInappMessage;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row for this message, or null.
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

  // The hourly variant for one trigger event, evaluated at targetDate: intervalType 1 messages due
  // again after intervalCount hours, limited to those that own a condition group without items.
  @SuppressWarnings({
        "unchecked",
        "deprecation"
  })
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeHour(
      final String triggerEventId, final String targetDate) {
    // The query is built and acquired in one step with two arguments. With intervalCount 6 the
    // modifier is '+6 hours', so a message last shown at time T qualifies from T plus six hours.
    // The hours are added after conversion to local time, on the same clock as targetDate.
    final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC", 2);
    int _argIndex = 1;
    // A null trigger id binds NULL and yields no rows.
    if (triggerEventId == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, triggerEventId);
    }
    _argIndex = 2;
    // A null targetDate makes the DATETIME comparison NULL, so no message qualifies.
    if (targetDate == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction spans the main query and the nested relation queries.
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
        // Display map keyed by messageId, with null slots for the helper to fill.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionMessageId = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // A single pass over the ids, before any relation query runs.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionMessageId.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Back to before the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionMessageId);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditionAndConditionItems;
          // Negated all-NULL test: a wrapper is built unless every column is NULL.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpInAppMessage;
            // The same test for the entity itself; when the outer test passed, this one passes
            // too.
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
            } else  {
              _tmpInAppMessage = null;
            }
            // Starts as null and is then set from the map, falling back to an empty list below
            // when the key is missing.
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
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display slot for this id, filled by the helper or still null.
          _tmpDisplayedInAppMessageEntity = _collectionMessageId.get(_tmpKey_3);
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          // Pairs the wrapper, possibly null, with the display row, possibly null.
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditionAndConditionItems,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        // Marked successful after every row is appended.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        __sql.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // The hourly rule evaluated against the current local time; only the trigger id is bound.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectConditionItemsEmptyIntervalTypeHour(
      final String triggerEventId) {
    // Same SQL as the targetDate overload except for DATETIME('now', 'localtime'). An
    // intervalCount of 24 gives the modifier '+24 hours'.
    final RoomSQLiteQuery __sql = RoomSQLiteQuery.acquire("SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC", 1);
    int _argIndex = 1;
    // A null trigger binds NULL and matches no message.
    if (triggerEventId == null) {
      __sql.bindNull(_argIndex);
    } else {
      __sql.bindString(_argIndex, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // One transaction for the query and its relation fetches.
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
        // First pass: each id goes into both maps.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionMessageId.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before the building loop.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionMessageId);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditionAndConditionItems;
          // A wrapper is built unless every column of the row is NULL.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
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
            } else  {
              _tmpInAppMessage = null;
            }
            // The registered group list, or an empty list when the key is missing.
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
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row for this id, or null.
          _tmpDisplayedInAppMessageEntity = _collectionMessageId.get(_tmpKey_3);
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditionAndConditionItems,_tmpDisplayedInAppMessageEntity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        __sql.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // For one trigger event, returns messages that have an interval type, have never been displayed
  // and own at least one condition group without items. Since no display row exists for them, the
  // result carries no display record.
  @SuppressWarnings("unchecked")
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectConditionItemsEmptyIntervalTypeNotNullLogNull(
      String triggerEventId) {
    // NOT EXISTS on DisplayedInAppMessage removes any message with a display row, whatever its
    // date. intervalType IS NOT NULL accepts every interval type and intervalCount is not tested,
    // so a message qualifies on its first showing regardless of its interval.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m WHERE m.triggerEventId = ? AND m.intervalType IS NOT NULL AND NOT EXISTS (SELECT * FROM DisplayedInAppMessage d WHERE m.messageId = d.messageId) AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the trigger id directly at index 1; null binds NULL and matches nothing.
    if (triggerEventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // Transaction around the query and the group fetch.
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
        // The index of the repeat column under a different variable name; the column is read as a
        // 0/1 boolean below.
        final int _cursorIndexOfIsRepeatEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
        final int _cursorIndexOfIntervalType = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalType");
        final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
        // Group lists keyed by messageId, filled in place by the group helper.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Adds a list only for a new id; a repeated id keeps the list already stored.
          if (_collectionConditions.get(_tmpKey) == null) {
            _collectionConditions.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds so the building loop starts at the first row.
        _cursor.moveToPosition(-1);
        // Appends each message's groups, with their items, to the lists above.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpInAppMessage;
          // An entity is built unless all fourteen columns are NULL.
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
            // A nonzero value means repeat is enabled.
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
          // Lookup by messageId, with an empty list as the fallback.
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionsCollection = _collectionConditions.get(_cursor.getLong(_cursorIndexOfMessageId));
          if (_tmpConditionsCollection == null) {
            _tmpConditionsCollection = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage, _tmpConditionsCollection);
          _result.add(_item);
        }
        // Marks the transaction successful once the list is complete.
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

  // For one trigger event, returns messages with no interval type that own a condition group
  // without items, in the same order as the other trigger queries. Display history plays no part
  // in the filter.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectConditionItemsEmptyIntervalTypeNull(
      String triggerEventId) {
    // intervalType IS NULL selects messages without an interval. The EXISTS clause needs at least
    // one ConditionGroups row for the message that has no ConditionGroupItems row. Rows are
    // ordered by sortNumber ascending, then startDate and messageId descending.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.triggerEventId = ? AND m.intervalType IS NULL AND EXISTS (SELECT * FROM ConditionGroups g WHERE m.messageId = g.messageId AND NOT EXISTS (SELECT * FROM ConditionGroupItems i WHERE g.groupId = i.groupId)) ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null trigger binds NULL and returns no rows.
    if (triggerEventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, triggerEventId);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction spans the query and the group fetch.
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
        // Group lists keyed by messageId for the helper to fill.
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Registers a list only when the id is not yet in the map.
          if (_collectionConditions.get(_tmpKey) == null) {
            _collectionConditions.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before building the wrappers.
        _cursor.moveToPosition(-1);
        // Loads groups and their items into the registered lists.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpInAppMessage;
          // The entity is null only for an all-NULL row.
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
            // Repeat is true for any nonzero stored value.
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
          // The registered list, or an empty one if the key is missing.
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

  // Across all trigger events, returns monthly-interval messages that are due again at targetDate
  // and have a condition group with an item whose firedCount has reached its eventCount. Each
  // message is paired with its display row.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeMonth(
      String targetDate) {
    // g.groupId IN (...) passes when any group of the message contains any item with firedCount >=
    // eventCount: an item that needs 3 events passes at firedCount 3 or 4 and fails at 2. The left
    // join to ConditionGroups yields one row per group, and DISTINCT m.* folds them into one per
    // message. The query has no ORDER BY, so the SQL does not fix the list order.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Only targetDate is bound; null makes the date comparison NULL and returns no rows.
    if (targetDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // One transaction for the query and both relation fetches.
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
        // Display slots keyed by messageId, null until filled.
        final LongSparseArray<DisplayedInAppMessageEntity> _collectionDisplayedMessage = new LongSparseArray<DisplayedInAppMessageEntity>();
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditions = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Registers the id with a null display slot.
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // Puts an empty group list only for an unseen id.
          if (_collectionConditions.get(_tmpKey_1) == null) {
            _collectionConditions.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the relation fetches and the building loop.
        _cursor.moveToPosition(-1);
        // Fills the display slots by messageId.
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        // Fills the group lists, each group with its items.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditions);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageMessaging;
          // A wrapper is built unless the whole row is NULL.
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
              // Any nonzero stored value means repeat is enabled.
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
            // The registered group list, or an empty one.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionsCollection = _collectionConditions.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionsCollection == null) {
              _tmpConditionsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _tmpInAppMessageMessaging = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessage, _tmpConditionsCollection);
          }  else  {
            _tmpInAppMessageMessaging = null;
          }
          // The display row for this message, or null if none was loaded.
          DisplayedInAppMessageEntity _tmpLastLogMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageMessaging, _tmpLastLogMessage);
          _result.add(_item);
        }
        // Commits the read transaction only after every row is wrapped.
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

  // The monthly satisfied-condition query evaluated at the current local time, with no parameters.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeMonth() {
    // Same filters as the targetDate overload, using DATETIME('now', 'localtime'). An item counts
    // as satisfied once firedCount is at least eventCount, so firedCount 5 against eventCount 5
    // passes.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 4 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' months') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // Zero arguments, as the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction covers the query and both fetches.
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
        // First pass: each messageId gets a null display slot and, if new, an empty group list.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            // A new empty list is put directly for an unseen id; ids already seen keep theirs.
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the relation fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // Negated all-NULL test guarding the wrapper.
          if (! (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount))) {
            final InAppMessageEntity _tmpMessageEntity;
            // The same all-NULL test, written positively, guarding the entity.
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
            // The registered group list, or an empty one if absent.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessageEntity,_tmpConditionGroupsCollection_1);
          } else  {
            _item = null;
          }
          // The display row or null, looked up for every row.
          DisplayedInAppMessageEntity _tmpDisplayedMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedMessage));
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

  // Across all triggers, returns weekly-interval messages due at targetDate whose groups include
  // an item with firedCount at or above its eventCount.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeWeek(
      final String targetDate) {
    // Weeks turn into days through (m.intervalCount * 7): an intervalCount of 3 yields '+21 days'.
    // The item condition is checked per item, so one satisfied item in any group is enough.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetDate makes the comparison NULL and returns nothing.
    if (targetDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetDate);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the transaction for the query and relation fetches.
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
        // First pass: registers each id in both maps.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // A wrapper is built unless every column is NULL.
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
            // The registered group list, or an empty one.
            ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection_1 = _collectionConditionGroups.get(_cursor.getLong(_cursorIndexOfMessageId));
            if (_tmpConditionGroupsCollection_1 == null) {
              _tmpConditionGroupsCollection_1 = new ArrayList<ConditionGroupWithGroupItems>();
            }
            _item = new InAppMessageWithConditionAndConditionItems(_tmpMessageEntity,_tmpConditionGroupsCollection_1);
          } else  {
            _item = null;
          }
          // The display row for this id, or null.
          DisplayedInAppMessageEntity _tmpDisplayedMessage = _collectionDisplayedMessage.get(_cursor.getLong(_cursorIndexOfMessageId));
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_tmpDisplayedMessage));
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

  // The weekly satisfied-condition query at the current local time, with no parameters.
  @SuppressWarnings("unchecked")
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeWeek() {
    // DATETIME('now', 'localtime') replaces the bound date. An intervalCount of 1 means the
    // message is due seven days after its last display.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 3 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || (m.intervalCount * 7) || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // Zero arguments; no placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        // First pass: null display slot and, for a new id, an empty group list.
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
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditions;
          // Negated all-NULL test: the wrapper is built for any row with a non-null column.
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
            // The fallback is written inline: the stored list, or a new empty one.
            _tmpInAppMessageWithConditions = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessageEntity,_tmpConditionGroupsCollection_1 == null ? new ArrayList<ConditionGroupWithGroupItems>() : _tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditions = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row or null for this message.
          _tmpDisplayedInAppMessageEntity = _collectionDisplayedInAppMessage.get(_tmpKey_3);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditions,_tmpDisplayedInAppMessageEntity);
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

  // Across all triggers, returns day-interval messages due at targetDate with at least one
  // satisfied condition item.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeDay(
      final String targetDate) {
    // intervalCount days are added to the last display: an intervalCount of 2 gives '+2 days'.
    // Messages that were never displayed are excluded, because lastDisplayDate must be non-NULL.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 2 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME(?, 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' days') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetDate yields no rows.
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
        // First pass registers each id in both maps.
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
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessageWithConditions;
          // The wrapper is built unless every column is NULL.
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
            // The stored group list, or a new empty one inline.
            _tmpInAppMessageWithConditions = new InAppMessageWithConditionAndConditionItems(_tmpInAppMessageEntity,_tmpConditionGroupsCollection_1 == null ? new ArrayList<ConditionGroupWithGroupItems>() : _tmpConditionGroupsCollection_1);
          } else  {
            _tmpInAppMessageWithConditions = null;
          }
          final DisplayedInAppMessageEntity _tmpDisplayedInAppMessageEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfMessageId);
          // The display row for this id, or null.
          _tmpDisplayedInAppMessageEntity = _collectionDisplayedInAppMessage.get(_tmpKey_3);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessageWithConditions,_tmpDisplayedInAppMessageEntity);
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

  // The daily satisfied-condition query at the current local time, with no parameters.
  @SuppressWarnings("unchecked")
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeDay(
      ) {
    // The string pieces join into one statement, with a space kept at each seam. The rule matches
    // the targetDate overload, with 'now' on the left of the comparison.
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
    // Zero arguments, as nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        // First pass: collect the message ids for the relationship lookups
        while (_cursor.moveToNext()) {
          // The null value marks an id whose display row is still to be looked up.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessage;
          // The wrapper is built unless every column is NULL.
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
            // The stored group list, replaced below by an empty one when absent.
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
          // The display row for this id, or null.
          _tmpDisplayedmessage = _collectionDisplayedInAppMessage.get(_tmpKey_2);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessage,_tmpDisplayedmessage);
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

  // Across all triggers, returns hour-interval messages due at targetDate with a satisfied
  // condition item.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeHour(
      final String targetDate) {
    // Hours are added after the last display is converted to local time: an intervalCount of 12
    // gives '+12 hours'. The satisfied test compares each item's firedCount with that item's own
    // eventCount.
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null targetDate yields no rows.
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
        // First pass: collect the message ids for the relationship lookups
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          // Registers the id with a null display slot.
          _collectionDisplayedInAppMessage.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroups.put(_tmpKey_1, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedInAppMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity _item;
          final InAppMessageWithConditionAndConditionItems _tmpInAppMessage;
          // Negated all-NULL test for the wrapper.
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
            // The stored group list, replaced below by an empty one when absent.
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
          // The display row for this id, or null.
          _tmpDisplayedmessage = _collectionDisplayedInAppMessage.get(_tmpKey_2);
          _item = new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_tmpInAppMessage,_tmpDisplayedmessage);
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

  // The hourly satisfied-condition query at the current local time, with no parameters.
  @Override
  public List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> selectSatisfiedIntervalTypeHour() {
    // Same filters, using DATETIME('now', 'localtime'). An intervalCount of 1 makes the message
    // due one hour after its last display.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId LEFT OUTER JOIN DisplayedInAppMessage d ON m.messageId = d.messageId WHERE m.intervalType = 1 AND m.intervalCount NOT NULL AND d.lastDisplayDate NOT NULL AND DATETIME('now', 'localtime') >= DATETIME(ROUND(d.lastDisplayDate / 1000), 'unixepoch', 'localtime', '+' || m.intervalCount || ' hours') AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // Zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        // First pass: a null display slot and, for a new id, an empty group list.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          _collectionDisplayedMessage.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditionGroups.get(_tmpKey_1) == null) {
            _collectionConditionGroups.put(_tmpKey_1, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the fetches.
        _cursor.moveToPosition(-1);
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(_collectionDisplayedMessage);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity> _result = new ArrayList<InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          // Here the all-NULL test is written positively: when it holds, the wrapper is null.
          if (_cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfViewType) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfTransitionUrl) && _cursor.isNull(_cursorIndexOfTransitionParameter) && _cursor.isNull(_cursorIndexOfTriggerEventId) && _cursor.isNull(_cursorIndexOfSortNumber) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfDeepLink) && _cursor.isNull(_cursorIndexOfRepeat) && _cursor.isNull(_cursorIndexOfIntervalType) && _cursor.isNull(_cursorIndexOfIntervalCount)) {
            _item = null;
          } else {
            final InAppMessageEntity _tmpMessage;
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
            }
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfMessageId);
            // The stored group list, or an empty one when absent.
            _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_2);
            final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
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
          // The display row for this id, or null.
          _item_1 = _collectionDisplayedMessage.get(_tmpKey_3);
          _result.add(new InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(_item,_item_1));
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

  // Across all triggers, returns messages with an interval type that have never been displayed and
  // that have a condition group containing an item whose firedCount has reached eventCount.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectSatisfiedIntervalTypeNotNullLogNull() {
    // messageId NOT IN the set of displayed ids drops every message that has a display row, so any
    // non-NULL intervalType passes on the message's first showing. No ORDER BY is applied.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE m.intervalType IS NOT NULL AND m.messageId NOT IN (SELECT DISTINCT messageId FROM DisplayedInAppMessage) AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // Zero arguments; the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: an empty group list for each new id.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditionGroups.get(_tmpKey) == null) {
            _collectionConditionGroups.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the group fetch.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpMessage;
          // The entity is null only when every column is NULL.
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
          }
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // The group list filled for this messageId.
          _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
          if (_tmpConditionGroupsCollection != null) {
            _tmpConditionGroups = _tmpConditionGroupsCollection;
          } else {
            _tmpConditionGroups = new ArrayList<ConditionGroupWithGroupItems>();
          }
          // Wraps the entity, possibly null, with a non-null group list.
          _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups);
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

  // Across all triggers, returns messages without an interval type that have a satisfied condition
  // item; display history is not consulted.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectSatisfiedIntervalTypeNull() {
    // intervalType IS NULL and the satisfied-item subquery are the only filters. DISTINCT folds
    // the join rows, one per group, back into one per message.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE m.intervalType IS NULL AND g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount >= eventCount)";
    // Zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroups = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: an empty group list for each new id.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          if (_collectionConditionGroups.get(_tmpKey) == null) {
            _collectionConditionGroups.put(_tmpKey, new ArrayList<ConditionGroupWithGroupItems>());
          }
        }
        // Rewinds before the group fetch.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroups);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageWithConditionAndConditionItems _item;
          final InAppMessageEntity _tmpMessage;
          // The entity is null only for an all-NULL row.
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
          }
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfMessageId);
          // The group list filled for this messageId, or an empty one below.
          _tmpConditionGroupsCollection = _collectionConditionGroups.get(_tmpKey_1);
          final ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroups;
          if (_tmpConditionGroupsCollection != null) {
            _tmpConditionGroups = _tmpConditionGroupsCollection;
          } else {
            _tmpConditionGroups = new ArrayList<ConditionGroupWithGroupItems>();
          }
          _item = new InAppMessageWithConditionAndConditionItems(_tmpMessage,_tmpConditionGroups);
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
   * Finds all in-app messages and their conditions.
   *
   * @return the list of messages, each with its condition groups and group items.
   */
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectAll() {
    // Every message, in the display order used by the trigger queries; there is no WHERE clause.
    final String _sql = "SELECT * FROM InAppMessages ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the query and the group fetch.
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroupEntities = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: registers one group list per messageId.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroupEntities.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroupEntities.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before building.
        _cursor.moveToPosition(-1);
        // Fills each list with that message's groups and their items.
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroupEntities);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _tmpInAppMessage;
          // The entity is built unless every column is NULL.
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
          // The registered list, or an empty one if the key is missing.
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

  // Returns only the ids, in the same order as selectAll. It runs a single query with no
  // relations, and no transaction is opened.
  @Override
  public List<Integer> selectAllMessageId() {
    final String _sql = "SELECT messageId FROM InAppMessages ORDER BY sortNumber ASC, startDate DESC, messageId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Only column 0 exists in this result, so values are read by position.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count, one entry per row.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id becomes a null Integer in the list rather than a number.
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

  // Returns messages that have any condition group containing an item that has fired at least
  // once, with their groups and items. Trigger, interval and display history do not filter this
  // query.
  @Override
  public List<InAppMessageWithConditionAndConditionItems> selectFired() {
    // firedCount > 0 is looser than the satisfied queries' firedCount >= eventCount: an item with
    // eventCount 3 and firedCount 1 counts here. There is no ORDER BY.
    final String _sql = "SELECT DISTINCT m.* FROM InAppMessages m LEFT OUTER JOIN ConditionGroups g ON m.messageId = g.messageId WHERE g.groupId IN (SELECT DISTINCT groupId FROM ConditionGroupItems WHERE firedCount > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
        final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _collectionConditionGroupEntities = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>();
        // First pass: one group list per new messageId.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfMessageId);
          ArrayList<ConditionGroupWithGroupItems> _tmpConditionGroupsCollection = _collectionConditionGroupEntities.get(_tmpKey);
          if (_tmpConditionGroupsCollection == null) {
            _tmpConditionGroupsCollection = new ArrayList<ConditionGroupWithGroupItems>();
            _collectionConditionGroupEntities.put(_tmpKey, _tmpConditionGroupsCollection);
          }
        }
        // Rewinds before the group fetch.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(_collectionConditionGroupEntities);
        final List<InAppMessageWithConditionAndConditionItems> _result = new ArrayList<InAppMessageWithConditionAndConditionItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InAppMessageEntity _tmpInAppMessage;
          // The entity is built unless every column is NULL.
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
          // The registered list, or an empty one if absent.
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

  // Deletes the messages whose ids are in the array, in one transaction. An empty array builds IN
  // (), which matches no row, so nothing is deleted.
  @Override
  public void deleteByMessageId(final int... messageId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from InAppMessages WHERE messageId IN (");
    final int _inputSize = messageId.length;
    // One ? per id, bound in order below; a repeated id just matches the same row again.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database for this call, because the SQL text changes with the
    // number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : messageId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The bound statement runs inside a transaction that commits only when
    // setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No TypeConverter classes are needed, because every column maps to an int, long, boolean,
  // Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads ConditionGroupItems rows for every groupId key in the map and appends each row to the
  // list stored under its groupId. The group helper calls it, after registering the lists, and
  // reads them back afterwards.
  private void __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(
      final LongSparseArray<ArrayList<ConditionGroupItemEntity>> _map) {
    // With no keys, no query runs and every list is left untouched.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batch container sized to the bind limit. Keys are copied in the map's key order along with
      // their existing lists, so rows appended during a batch land in the caller's own lists.
      LongSparseArray<ArrayList<ConditionGroupItemEntity>> __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpContainerIndex = 0;
      int __idx = 0;
      final int __limit = _map.size();
      while (__idx < __limit) {
        __mapTmpContainer.put(_map.keyAt(__idx), _map.valueAt(__idx));
        __idx++;
        __tmpContainerIndex++;
        // A full batch is loaded by recursing into this method. Because the batch does not exceed
        // the limit, that call takes the single-query path; a fresh container then starts the next
        // batch. With 2,100 keys and a limit of 999, the batches hold 999, 999 and 102 keys.
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      // Loads the remaining partial batch; this is skipped when the key count was an exact
      // multiple of the limit.
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so their positions are fixed at 0 to 4, which the
    // constant indexes below rely on.
    _stringBuilder.append("SELECT `groupItemId`,`groupId`,`eventId`,`eventCount`,`firedCount` FROM `ConditionGroupItems` WHERE `groupId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's key order, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs inside the caller's transaction; no transaction is begun here.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex is the column holding the key of each relation
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "groupId");
      // If groupId is missing from the result, the method returns without adding any items.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGroupItemId = 0;
      final int _cursorIndexOfGroupId = 1;
      final int _cursorIndexOfEventId = 2;
      final int _cursorIndexOfEventCount = 3;
      final int _cursorIndexOfFiredCount = 4;
      while (_cursor.moveToNext()) {
        // Routes the row by its groupId to the list registered for that group.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ConditionGroupItemEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose groupId has no list in the map are skipped.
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
          // eventId may be NULL and stays null; eventCount and firedCount are read as ints.
          _item_1 = new ConditionGroupItemEntity(_tmpGroupItemId,_tmpGroupId,_tmpEventId,_tmpEventCount,_tmpFiredCount);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads ConditionGroups rows for every messageId key, loads each group's items through the item
  // helper, and appends a ConditionGroupWithGroupItems to the list under the group's messageId.
  private void __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(
      final LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> _map) {
    // With an empty map there is nothing to query, and the lists stay as the caller left them.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batch container. Because the caller's list objects are copied in as values, groups
      // appended during a batch appear in the caller's map without any copy back.
      LongSparseArray<ArrayList<ConditionGroupWithGroupItems>> __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpContainerIndex = 0;
      int __idx = 0;
      final int __limit = _map.size();
      while (__idx < __limit) {
        __mapTmpContainer.put(_map.keyAt(__idx), _map.valueAt(__idx));
        __idx++;
        __tmpContainerIndex++;
        // A full batch is loaded recursively and a new container is started. For 1,000 keys and a
        // limit of 999, that gives one batch of 999 and a final batch of 1.
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<ArrayList<ConditionGroupWithGroupItems>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      // Loads the keys left after the last full batch.
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipConditionGroupsAscomLocationvalueMa2MessagingDbConditionGroupWithGroupItems(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // groupId sits at position 0 and messageId at position 1, matching the constant indexes below.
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
    // Executes inside the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // _itemKeyIndex is the column holding the key of each relation
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
      // Without a messageId column the groups cannot be routed, so the method returns with the
      // lists unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGroupId = 0;
      final int _cursorIndexOfMessageId = 1;
      // Item lists keyed by groupId, filled by the item helper before any group is built.
      final LongSparseArray<ArrayList<ConditionGroupItemEntity>> _collectionConditionGroupItemEntities = new LongSparseArray<ArrayList<ConditionGroupItemEntity>>();
      while (_cursor.moveToNext()) {
        // First pass over the groups: reads groupId only and registers one item list per distinct
        // group.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfGroupId);
        ArrayList<ConditionGroupItemEntity> _tmpGroupItemsCollection = _collectionConditionGroupItemEntities.get(_tmpKey_1);
        if (_tmpGroupItemsCollection == null) {
          _tmpGroupItemsCollection = new ArrayList<ConditionGroupItemEntity>();
          _collectionConditionGroupItemEntities.put(_tmpKey_1, _tmpGroupItemsCollection);
        }
      }
      // Rewinds the group cursor so the second pass can build the groups.
      _cursor.moveToPosition(-1);
      // Items for all groups are loaded in one call, which the item helper batches when needed.
      __fetchRelationshipConditionGroupItemsAscomLocationvalueMa2MessagingDbConditionGroupItemEntity(_collectionConditionGroupItemEntities);
      while (_cursor.moveToNext()) {
        // Routes the group to its message through the messageId column.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ConditionGroupWithGroupItems> _tmpRelation = _map.get(_tmpKey);
        // A group whose messageId has no list in the map is skipped.
        if (_tmpRelation != null) {
          final ConditionGroupWithGroupItems _item_1;
          final ConditionGroupEntity _tmpGroup;
          // The group entity is null only when both columns are NULL.
          if (! (_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfMessageId))) {
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            _tmpGroup = new ConditionGroupEntity(_tmpGroupId,_tmpMessageId);
          }  else  {
            _tmpGroup = null;
          }
          // The item list registered for this groupId, or an empty one if none was registered.
          ArrayList<ConditionGroupItemEntity> _tmpGroupItemsCollection_1 = _collectionConditionGroupItemEntities.get(_cursor.getLong(_cursorIndexOfGroupId));
          if (_tmpGroupItemsCollection_1 == null) {
            _tmpGroupItemsCollection_1 = new ArrayList<ConditionGroupItemEntity>();
          }
          // Wraps the group with its items and appends it to the message's list, in the order the
          // group rows come back.
          _item_1 = new ConditionGroupWithGroupItems(_tmpGroup,_tmpGroupItemsCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Looks up the DisplayedInAppMessage row for every messageId key and stores it as that key's
  // value in place of the null placeholder. Keys with no row keep null.
  private void __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(
      final LongSparseArray<DisplayedInAppMessageEntity> _map) {
    // With an empty map, no query is run.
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
        // Copies only the key, with a null value. Unlike the list helpers, results here are new
        // objects put into the batch map rather than appended to shared lists.
        __mapTmpContainer.put(_map.keyAt(__idx), null);
        __idx++;
        __tmpContainerIndex++;
        if (__tmpContainerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(__mapTmpContainer);
          // Results were put into the batch container, so putAll copies them back into the
          // caller's map; without it the caller would see only nulls.
          _map.putAll(__mapTmpContainer);
          __mapTmpContainer = new LongSparseArray<DisplayedInAppMessageEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpContainerIndex = 0;
        }
      }
      if (__tmpContainerIndex > 0) {
        __fetchRelationshipDisplayedInAppMessageAscomLocationvalueMa2MessagingDbDisplayedInAppMessageEntity(__mapTmpContainer);
        // Copies the final partial batch's results back into the caller's map.
        _map.putAll(__mapTmpContainer);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // messageId and lastDisplayDate sit at positions 0 and 1, as the constant indexes below
    // assume.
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
      // With no messageId column nothing can be matched, and the map keeps its nulls.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMessageId = 0;
      final int _cursorIndexOfLastDisplayDate = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller registered are written. containsKey is used because the stored
        // values are null, so get could not tell a registered key from a missing one.
        if (_map.containsKey(_tmpKey)) {
          final int _tmpMessageId;
          _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
          final long _tmpLastDisplayDate;
          // lastDisplayDate is a long read straight from the row; the interval queries treat it as
          // milliseconds by dividing it by 1000.
          _tmpLastDisplayDate = _cursor.getLong(_cursorIndexOfLastDisplayDate);
          final DisplayedInAppMessageEntity _item_1 = new DisplayedInAppMessageEntity(_tmpMessageId,_tmpLastDisplayDate);
          // Overwrites the placeholder; if several rows share a messageId, the last one read is
          // kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
