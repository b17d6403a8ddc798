/*
 * Reads and writes rows of the daily_limit table, each holding an optional id, a date string and
 * an integer limit. The constructor builds one insertion adapter and three shared statements
 * against the same RoomDatabase, and the suspend methods reuse them. Each write acquires its
 * statement, binds arguments, runs it inside a transaction and releases it. getDailyLimit builds a
 * pooled query per call and maps at most one row back into a DailyLimit. Dates are matched by
 * exact string equality, so stored and queried dates must use the same text form.
 */
package com.seldedex.ma2.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over daily_limit. Every method suspends; the writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyLimitDao_Impl extends DailyLimitDao {
  // Shared by every method; transactions, queries and all the statements below run against this
  // one database.
  private final RoomDatabase __db;

  // Built once and reused for each insert; it binds a DailyLimit's three fields into one INSERT.
  private final EntityInsertionAdapter<DailyLimit> __insertionAdapterOfDailyLimit;

  // A shared statement holds one compiled query that acquire hands out and release gives back, so
  // each write method releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDailyLimit;

  // Keeps only the rows whose date equals the bound value; see deleteDailyLimitOtherCurrentDate
  // for how NULL behaves.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDailyLimitOtherCurrentDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDailyLimit;

  public DailyLimitDao_Impl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfDailyLimit = new EntityInsertionAdapter<DailyLimit>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated key, throw from insert instead
        // of replacing or skipping the row.
        return "INSERT OR ABORT INTO `daily_limit` (`id`,`date`,`limit`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailyLimit entity) {
        // A null id binds NULL, so SQLite assigns the next rowid.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Placeholders 1 to 3 follow the column list id, date, limit; reordering either the list
        // or these binds would put values in the wrong columns.
        if (entity.getDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDate());
        }
        if (entity.getLimit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLimit());
        }
      }
    };
    this.__preparedStmtOfDeleteDailyLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM daily_limit";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDailyLimitOtherCurrentDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM daily_limit WHERE `date` <> ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDailyLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A date that matches no row updates nothing and raises no error, because the affected-row
        // count is never checked.
        final String _query = "update daily_limit set 'limit'= ? where date= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertDailyLimit(final DailyLimit dailyLimit,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction executor; if insert throws,
    // endTransaction runs without setTransactionSuccessful, so nothing is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDailyLimit.insert(dailyLimit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDailyLimit(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it ends, so the statement is only
        // given back once the delete has committed or rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDailyLimit.acquire();
        try {
          __db.beginTransaction();
          try {
            // No WHERE clause, so every row is removed; the count that executeUpdateDelete returns
            // is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDailyLimit.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDailyLimitOtherCurrentDate(final String currentDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDailyLimitOtherCurrentDate.acquire();
        int _argIndex = 1;
        // With currentDate X, every row whose date differs from X is removed and rows dated X
        // stay; rows with a NULL date also stay, and a null currentDate deletes nothing, because a
        // comparison with NULL is never true.
        if (currentDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentDate);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDailyLimitOtherCurrentDate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDailyLimit(final String date, final int limit,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDailyLimit.acquire();
        // Arguments are bound in the order they appear in the SQL: limit, then date.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        // A null date makes the condition date = NULL, which matches no row, so the call then
        // changes nothing.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDailyLimit.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDailyLimit(final String date,
      final Continuation<? super DailyLimit> $completion) {
    final String _sql = "select * from daily_limit where `date` = ? LIMIT 1";
    // Taken from Room's query pool with one argument slot, and handed back by release in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Passed to the executor so that cancelling the calling coroutine can interrupt the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false makes this a plain read, run outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DailyLimit>() {
      @Override
      public DailyLimit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so they do not depend on the order select *
          // returns; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final DailyLimit _result;
          // No row for the date gives null.
          if (_cursor.moveToFirst()) {
            final Integer _tmpId;
            // getInt cannot report SQL NULL, so the isNull check keeps a missing id as null rather
            // than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final Integer _tmpLimit;
            if (_cursor.isNull(_cursorIndexOfLimit)) {
              _tmpLimit = null;
            } else {
              _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
            }
            _result = new DailyLimit(_tmpId,_tmpDate,_tmpLimit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed, since every column maps directly to Integer or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
