/*
 * Runs every read and write on one SQLite table through Room as suspend calls, each wrapped in
 * CoroutinesRoom.execute so the caller's continuation resumes with the result. The constructor
 * builds the writers once: an insertion adapter and three shared prepared statements that later
 * calls reuse. Each write acquires its statement, binds it, runs it between beginTransaction and
 * endTransaction, and releases it in finally. Each read takes a pooled RoomSQLiteQuery per call,
 * runs it with a cancellation signal, and maps cursor rows into TakeoutAccessTable objects. It
 * then closes the cursor and releases the query, in that order.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO over takeout_access_table, keyed by takeoutId. Every method suspends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TakeoutAccessDao_Impl implements TakeoutAccessDao {
  // The one database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // INSERT OR ABORT makes a row that breaks a table constraint fail the statement, so insert
  // throws instead of replacing or skipping the row.
  private final EntityInsertionAdapter<TakeoutAccessTable> __insertionAdapterOfTakeoutAccessTable;

  // A SharedSQLiteStatement compiles its SQL once and hands the cached statement back on acquire.
  // Each caller must release it so that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTakeoutAccessTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStoreNameTakeoutAccessTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTableTakeout;

  public TakeoutAccessDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTakeoutAccessTable = new EntityInsertionAdapter<TakeoutAccessTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `takeout_access_table` (`takeoutId`,`accessKey`,`staffCode`,`storeName`,`scanDatetime`,`statusRed`) VALUES (?,?,?,?,?,?)";
      }

      // The getters return boxed or nullable values and SupportSQLiteStatement has no nullable
      // binder, so each field is checked. A null field becomes SQL NULL at its placeholder.
      // Indices 1 to 6 must stay in the same order as the column list in createQuery.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TakeoutAccessTable entity) {
        if (entity.getTakeoutId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getTakeoutId());
        }
        if (entity.getAccessKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccessKey());
        }
        if (entity.getStaffCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStaffCode());
        }
        if (entity.getStoreName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStoreName());
        }
        if (entity.getScanDatetime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScanDatetime());
        }
        if (entity.getStatusRed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getStatusRed());
        }
      }
    };
    this.__preparedStmtOfUpdateTakeoutAccessTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE takeout_access_table set statusRed= ? where takeoutId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoreNameTakeoutAccessTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE takeout_access_table set storeName= ? where takeoutId= ?";
        return _query;
      }
    };
    // The SQL has no WHERE clause, so running it empties the whole table; the table itself
    // remains.
    this.__preparedStmtOfDeleteTableTakeout = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from takeout_access_table ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TakeoutAccessTable takeoutAccessTable, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction on Room's transaction dispatcher rather
    // than the plain query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back, so a failed insert leaves nothing behind.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTakeoutAccessTable.insert(takeoutAccessTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets statusRed on every row whose takeoutId equals id. The affected-row count from
  // executeUpdateDelete is discarded, so an id with no row changes nothing and raises no error.
  @Override
  public Object updateTakeoutAccessTable(final int id, final int status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same cached statement serves every call, so the outer finally releases it whether
        // the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTakeoutAccessTable.acquire();
        int _argIndex = 1;
        // The placeholders are filled in query order: status first for statusRed, then id for
        // takeoutId. Swapping them would update the wrong column's match.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateTakeoutAccessTable.release(_stmt);
        }
      }
    }, $completion);
  }

  // A null storeName is bound as SQL NULL and clears the column. For example, (5, null) sets
  // storeName to NULL on the row whose takeoutId is 5.
  @Override
  public Object updateStoreNameTakeoutAccessTable(final int id, final String storeName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoreNameTakeoutAccessTable.acquire();
        int _argIndex = 1;
        if (storeName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, storeName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateStoreNameTakeoutAccessTable.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes all rows in a single transaction, so a failure part way leaves the table as it was.
  @Override
  public Object deleteTableTakeout(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTableTakeout.acquire();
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
          __preparedStmtOfDeleteTableTakeout.release(_stmt);
        }
      }
    }, $completion);
  }

  // Serves as an existence test: callers compare the result with null. For example, isIdExist(7)
  // gives 7 when a row with takeoutId 7 exists and null otherwise. The query is built and bound on
  // the calling thread; only the cursor work runs inside execute.
  @Override
  public Object isIdExist(final int id, final Continuation<? super Integer> $completion) {
    final String _sql = "select * from takeout_access_table where takeoutId= ? LIMIT 1 ";
    // The pooled query is sized for one bound argument and must be released exactly once, which
    // the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // CoroutinesRoom.execute uses this signal to cancel the running SQLite query when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // With maybeCopy false, the live cursor is returned rather than a copied one, so it must
        // be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The first column (takeoutId) of the first row; no row gives null.
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A matching row whose first column is NULL also gives null, and the caller cannot
            // tell it apart from no match.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // No ORDER BY is given, so rows come back in whatever order SQLite returns them. No match gives
  // an empty list, never null. Rows with NULL statusRed never match, because NULL = ? is not true
  // in SQL.
  @Override
  public Object getAllUnReadTakeout(final int status, final Continuation<? super List<TakeoutAccessTable>> $completion) {
    final String _sql = "select * from takeout_access_table where statusRed= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TakeoutAccessTable>>() {
      @Override
      @NonNull
      public List<TakeoutAccessTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, so the mapping does not
          // depend on the column order of select *. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfTakeoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoutId");
          final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKey");
          final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfScanDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanDatetime");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          // getCount presizes the list to the number of matched rows.
          final List<TakeoutAccessTable> _result = new ArrayList<TakeoutAccessTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TakeoutAccessTable _item;
            final Integer _tmpTakeoutId;
            // Each column is read as nullable, so an SQL NULL reaches the entity as null rather
            // than as 0 or an empty string.
            if (_cursor.isNull(_cursorIndexOfTakeoutId)) {
              _tmpTakeoutId = null;
            } else {
              _tmpTakeoutId = _cursor.getInt(_cursorIndexOfTakeoutId);
            }
            final String _tmpAccessKey;
            if (_cursor.isNull(_cursorIndexOfAccessKey)) {
              _tmpAccessKey = null;
            } else {
              _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
            }
            final String _tmpStaffCode;
            if (_cursor.isNull(_cursorIndexOfStaffCode)) {
              _tmpStaffCode = null;
            } else {
              _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
            }
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpScanDatetime;
            if (_cursor.isNull(_cursorIndexOfScanDatetime)) {
              _tmpScanDatetime = null;
            } else {
              _tmpScanDatetime = _cursor.getString(_cursorIndexOfScanDatetime);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            // The constructor arguments follow the table's column order, the same order the
            // insertion adapter binds.
            _item = new TakeoutAccessTable(_tmpTakeoutId,_tmpAccessKey,_tmpStaffCode,_tmpStoreName,_tmpScanDatetime,_tmpStatusRed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps rows the same way as getAllUnReadTakeout but with no filter, so the pooled query reserves
  // zero arguments.
  @Override
  public Object getAllTakeout(final Continuation<? super List<TakeoutAccessTable>> $completion) {
    final String _sql = "select * from takeout_access_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TakeoutAccessTable>>() {
      @Override
      @NonNull
      public List<TakeoutAccessTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTakeoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "takeoutId");
          final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKey");
          final int _cursorIndexOfStaffCode = CursorUtil.getColumnIndexOrThrow(_cursor, "staffCode");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfScanDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanDatetime");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          final List<TakeoutAccessTable> _result = new ArrayList<TakeoutAccessTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TakeoutAccessTable _item;
            final Integer _tmpTakeoutId;
            if (_cursor.isNull(_cursorIndexOfTakeoutId)) {
              _tmpTakeoutId = null;
            } else {
              _tmpTakeoutId = _cursor.getInt(_cursorIndexOfTakeoutId);
            }
            final String _tmpAccessKey;
            if (_cursor.isNull(_cursorIndexOfAccessKey)) {
              _tmpAccessKey = null;
            } else {
              _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
            }
            final String _tmpStaffCode;
            if (_cursor.isNull(_cursorIndexOfStaffCode)) {
              _tmpStaffCode = null;
            } else {
              _tmpStaffCode = _cursor.getString(_cursorIndexOfStaffCode);
            }
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpScanDatetime;
            if (_cursor.isNull(_cursorIndexOfScanDatetime)) {
              _tmpScanDatetime = null;
            } else {
              _tmpScanDatetime = _cursor.getString(_cursorIndexOfScanDatetime);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            _item = new TakeoutAccessTable(_tmpTakeoutId,_tmpAccessKey,_tmpStaffCode,_tmpStoreName,_tmpScanDatetime,_tmpStatusRed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps to Integer or String, so no type converter is
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
