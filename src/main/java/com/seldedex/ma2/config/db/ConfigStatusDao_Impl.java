/*
 * Reads, writes and deletes ConfigStatus rows for a single shopAccountAppId through the
 * RoomDatabase passed in. The insertion adapter and the delete statement are built once in the
 * constructor and reused on every call. Each of the three DAO methods first asserts it is not
 * inside a suspending transaction, then runs its SQL inside a transaction it begins and ends
 * itself, so each call can join an outer transaction the caller already has open.
 */
package com.seldedex.ma2.config.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigStatusDao_Impl implements ConfigStatusDao {
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so inserting an entity whose shopAccountAppId already exists
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<ConfigStatusEntity> __insertionAdapterOfConfigStatusEntity;

  // Compiled once and reused; every acquire must be paired with a release so the statement is
  // handed back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByShopAccountAppId;

  public ConfigStatusDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigStatusEntity = new EntityInsertionAdapter<ConfigStatusEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConfigStatusEntity entity) {
        // Bind positions 1 to 4 follow the column order in createQuery below.
        statement.bindLong(1, entity.getShopAccountAppId());
        statement.bindLong(2, entity.getConfigVersion());
        // The nullable Long is bound as SQL NULL when absent and unboxed only when present;
        // lastFetchStatus below is handled the same way.
        if (entity.getLastFetchDateTimeMillis() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLastFetchDateTimeMillis());
        }
        if (entity.getLastFetchStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLastFetchStatus());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConfigStatus` (`shopAccountAppId`,`configVersion`,`lastFetchDateTimeMillis`,`lastFetchStatus`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteByShopAccountAppId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from ConfigStatus WHERE shopAccountAppId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConfigStatusEntity configStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes exactly one row, replacing any row with the same shopAccountAppId.
      __insertionAdapterOfConfigStatusEntity.insert(configStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByShopAccountAppId(final int shopAccountAppId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and its only placeholder bound before the transaction
    // begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByShopAccountAppId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shopAccountAppId);
    __db.beginTransaction();
    try {
      // Deletes zero or one row, since shopAccountAppId is the primary key; an absent id is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and in finally, so the statement goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteByShopAccountAppId.release(_stmt);
    }
  }

  @Override
  public ConfigStatusEntity selectConfigStatus(final int shopAccountAppId) {
    final String _sql = "SELECT * from ConfigStatus WHERE shopAccountAppId = ?";
    // Takes a pooled query with room for one argument; it goes back to the pool in the inner
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shopAccountAppId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passing false returns the cursor uncopied, and null means no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is resolved by name and throws if the column is missing, so a schema
        // without one of these columns fails here and not with a wrong read.
        final int _cursorIndexOfShopAccountAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopAccountAppId");
        final int _cursorIndexOfConfigVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "configVersion");
        final int _cursorIndexOfLastFetchDateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchDateTimeMillis");
        final int _cursorIndexOfLastFetchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetchStatus");
        final ConfigStatusEntity _result;
        // At most one row can match, because shopAccountAppId is the primary key; when none
        // matches the method returns null, which callers must handle.
        if (_cursor.moveToFirst()) {
          final int _tmpShopAccountAppId;
          _tmpShopAccountAppId = _cursor.getInt(_cursorIndexOfShopAccountAppId);
          final int _tmpConfigVersion;
          _tmpConfigVersion = _cursor.getInt(_cursorIndexOfConfigVersion);
          final Long _tmpLastFetchDateTimeMillis;
          // Checking isNull first keeps a stored NULL as null instead of reading it as a number.
          if (_cursor.isNull(_cursorIndexOfLastFetchDateTimeMillis)) {
            _tmpLastFetchDateTimeMillis = null;
          } else {
            _tmpLastFetchDateTimeMillis = _cursor.getLong(_cursorIndexOfLastFetchDateTimeMillis);
          }
          final Integer _tmpLastFetchStatus;
          if (_cursor.isNull(_cursorIndexOfLastFetchStatus)) {
            _tmpLastFetchStatus = null;
          } else {
            _tmpLastFetchStatus = _cursor.getInt(_cursorIndexOfLastFetchStatus);
          }
          _result = new ConfigStatusEntity(_tmpShopAccountAppId,_tmpConfigVersion,_tmpLastFetchDateTimeMillis,_tmpLastFetchStatus);
        } else {
          _result = null;
        }
        // Marked successful before returning, so the outer finally's endTransaction commits rather
        // than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are released before the transaction ends, on success and on failure
        // alike.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every ConfigStatus column maps directly to an int, Long or
    // Integer.
    return Collections.emptyList();
  }
}
