/*
 * Writes and clears rows of the ConditionGroups table, each pairing a groupId with a messageId.
 * The constructor builds an insert adapter and a shared delete statement on the given
 * RoomDatabase. Both public methods run their SQL inside a transaction on that database, which
 * commits only if the statement finishes without throwing.
 */
package com.seldedex.ma2.messaging.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ConditionGroupDao_Impl implements ConditionGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConditionGroupEntity> __insertionAdapterOfConditionGroupEntity;

  private final SharedSQLiteStatement __preparedStmtDeleteAll;

  public ConditionGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConditionGroupEntity = new EntityInsertionAdapter<ConditionGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is replaced instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `ConditionGroups` (`groupId`,`messageId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConditionGroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getMessageId());
      }
    };
    this.__preparedStmtDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ConditionGroups";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConditionGroupEntity... conditionGroupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the array is inserted in turn. An exception skips setTransactionSuccessful,
      // so endTransaction rolls back the whole batch.
      __insertionAdapterOfConditionGroupEntity.insert(conditionGroupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so the next call can reuse the
      // compiled delete.
      __preparedStmtDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
