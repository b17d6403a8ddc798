/*
 * Stores and reads rows of HistoryScanTable, each a scan identified by its long timeScan plus
 * item, color and size text fields and a nullable integer statusRed. The constructor prepares an
 * insertion adapter, a deletion adapter that matches on timeScan alone, and three shared
 * statements that clear the table or set statusRed for one row or for all rows. Each suspend write
 * runs one of these inside its own transaction. The list readers share one mapping pattern that
 * turns every cursor row into a HistoryScanTable, largest timeScan first. getDataCount counts rows
 * synchronously on the calling thread.
 */
package com.seldedex.ma2.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * DAO over HistoryScanTable, keyed by timeScan. getDataCount blocks; every other method suspends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryScanDao_Impl extends HistoryScanDao {
  // The one database that every adapter, statement and query in this class is bound to.
  private final RoomDatabase __db;

  // Created once; it binds all ten columns of a HistoryScanTable into a single INSERT.
  private final EntityInsertionAdapter<HistoryScanTable> __insertionAdapterOfHistoryScanTable;

  // Deletes by timeScan only; every other field of the entity passed to delete is ignored.
  private final EntityDeletionOrUpdateAdapter<HistoryScanTable> __deletionAdapterOfHistoryScanTable;

  // Each shared statement caches one compiled query that acquire hands out and release gives back,
  // so every write that uses one releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryScan;

  // Sets statusRed on the one row picked by timeScan; placeholder 1 is the status and placeholder
  // 2 is the timeScan.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusRed;

  // No WHERE clause, so the new status reaches every row, including rows whose statusRed is NULL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllStatusRed;

  public HistoryScanDao_Impl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfHistoryScanTable = new EntityInsertionAdapter<HistoryScanTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a second insert with an existing timeScan key throw a constraint
        // exception instead of overwriting the stored scan.
        return "INSERT OR ABORT INTO `HistoryScanTable` (`timeScan`,`janCode`,`itemCode`,`itemName`,`itemColorImagePath`,`colorCode`,`colorName`,`sizeCode`,`sizeName`,`statusRed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryScanTable entity) {
        // timeScan is a primitive long, so it is bound without a null check; the nine other
        // columns may be NULL.
        statement.bindLong(1, entity.getTimeScan());
        if (entity.getJanCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getJanCode());
        }
        if (entity.getItemCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemCode());
        }
        if (entity.getItemName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItemName());
        }
        if (entity.getItemColorImagePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItemColorImagePath());
        }
        if (entity.getColorCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getColorCode());
        }
        if (entity.getColorName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getColorName());
        }
        if (entity.getSizeCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSizeCode());
        }
        if (entity.getSizeName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSizeName());
        }
        // statusRed is an Integer, so a null status is stored as SQL NULL, not 0, and
        // getAllByStatusUnRed never returns such a row.
        if (entity.getStatusRed() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getStatusRed());
        }
      }
    };
    this.__deletionAdapterOfHistoryScanTable = new EntityDeletionOrUpdateAdapter<HistoryScanTable>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key appears in the WHERE clause, so an entity whose timeScan matches no row
        // deletes nothing and raises no error.
        return "DELETE FROM `HistoryScanTable` WHERE `timeScan` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryScanTable entity) {
        statement.bindLong(1, entity.getTimeScan());
      }
    };
    this.__preparedStmtOfDeleteHistoryScan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from HistoryScanTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusRed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE HistoryScanTable set statusRed= ? where timeScan= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllStatusRed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE HistoryScanTable set statusRed= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final HistoryScanTable historyScanTabledata, final Continuation<? super Unit> $completion) {
    // true hands the callable to Room's transaction executor; if the insert throws on a conflict,
    // setTransactionSuccessful is skipped and the table is left unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryScanTable.insert(historyScanTabledata);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the single row whose timeScan equals the entity's, inside its own transaction.
  @Override
  public Object delete(final HistoryScanTable historyScanTabledata, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's timeScan and runs the DELETE; for an entity with timeScan 42
          // the row keyed 42 goes, whatever its other fields hold.
          __deletionAdapterOfHistoryScanTable.handle(historyScanTabledata);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the table in one transaction and reports nothing about how many rows were removed.
  @Override
  public Object deleteHistoryScan(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, after endTransaction
        // has committed or rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryScan.acquire();
        try {
          __db.beginTransaction();
          try {
            // Clears the whole table; the affected-row count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteHistoryScan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStatusRed(final int status, final long timeScan, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusRed.acquire();
        int _argIndex = 1;
        // Bound in SQL order: status into statusRed= ?, then timeScan into the WHERE. So
        // updateStatusRed(1, 42) sets statusRed to 1 on the row keyed 42, while swapping the two
        // binds would look for a row keyed 1.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, timeScan);
        try {
          __db.beginTransaction();
          try {
            // A timeScan with no matching row updates zero rows without an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatusRed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAllStatusRed(final int status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllStatusRed.acquire();
        int _argIndex = 1;
        // The only placeholder is the new status, applied to the whole table in one statement so
        // the change commits or rolls back as a unit.
        _stmt.bindLong(_argIndex, status);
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
          __preparedStmtOfUpdateAllStatusRed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<HistoryScanTable>> $completion) {
    // Rows come back with the largest timeScan first.
    final String _sql = "select * from HistoryScanTable ORDER BY timeScan DESC";
    // With no arguments, the pooled query is acquired with zero slots; it is released in the
    // finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to the executor so that cancelling the calling coroutine can stop the query while it
    // runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryScanTable>>() {
      @Override
      @NonNull
      public List<HistoryScanTable> call() throws Exception {
        // The cursor is read fully inside the callable and closed before returning, so callers get
        // a detached list, never a live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query, not once per row; a missing
          // column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfTimeScan = CursorUtil.getColumnIndexOrThrow(_cursor, "timeScan");
          final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "janCode");
          final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemColorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "itemColorImagePath");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "colorName");
          final int _cursorIndexOfSizeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeCode");
          final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<HistoryScanTable> _result = new ArrayList<HistoryScanTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryScanTable _item;
            final long _tmpTimeScan;
            // timeScan is read without an isNull check because it maps to a primitive long.
            _tmpTimeScan = _cursor.getLong(_cursorIndexOfTimeScan);
            final String _tmpJanCode;
            // Each text column is checked with isNull before getString, so SQL NULL comes back as
            // Java null.
            if (_cursor.isNull(_cursorIndexOfJanCode)) {
              _tmpJanCode = null;
            } else {
              _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
            }
            final String _tmpItemCode;
            if (_cursor.isNull(_cursorIndexOfItemCode)) {
              _tmpItemCode = null;
            } else {
              _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemColorImagePath;
            if (_cursor.isNull(_cursorIndexOfItemColorImagePath)) {
              _tmpItemColorImagePath = null;
            } else {
              _tmpItemColorImagePath = _cursor.getString(_cursorIndexOfItemColorImagePath);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final String _tmpColorName;
            if (_cursor.isNull(_cursorIndexOfColorName)) {
              _tmpColorName = null;
            } else {
              _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
            }
            final String _tmpSizeCode;
            if (_cursor.isNull(_cursorIndexOfSizeCode)) {
              _tmpSizeCode = null;
            } else {
              _tmpSizeCode = _cursor.getString(_cursorIndexOfSizeCode);
            }
            final String _tmpSizeName;
            if (_cursor.isNull(_cursorIndexOfSizeName)) {
              _tmpSizeName = null;
            } else {
              _tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              // statusRed stays an Integer, so a stored NULL is not turned into a number on the
              // way back.
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            // The arguments follow the same order as the INSERT column list: timeScan, janCode,
            // itemCode, itemName, itemColorImagePath, colorCode, colorName, sizeCode, sizeName,
            // statusRed.
            _item = new HistoryScanTable(_tmpTimeScan,_tmpJanCode,_tmpItemCode,_tmpItemName,_tmpItemColorImagePath,_tmpColorCode,_tmpColorName,_tmpSizeCode,_tmpSizeName,_tmpStatusRed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing gives the query object back to Room's pool; it comes after close, and the
          // statement must not be used afterwards.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPart(final Continuation<? super List<HistoryScanTable>> $completion) {
    // Same query and mapping as getAll: every row, largest timeScan first, with no limit applied.
    final String _sql = "select * from HistoryScanTable ORDER BY timeScan DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryScanTable>>() {
      @Override
      @NonNull
      public List<HistoryScanTable> call() throws Exception {
        // The read runs on Room's query executor outside any transaction, and all rows are copied
        // before the cursor closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimeScan = CursorUtil.getColumnIndexOrThrow(_cursor, "timeScan");
          final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "janCode");
          final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemColorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "itemColorImagePath");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "colorName");
          final int _cursorIndexOfSizeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeCode");
          final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          final List<HistoryScanTable> _result = new ArrayList<HistoryScanTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryScanTable _item;
            final long _tmpTimeScan;
            _tmpTimeScan = _cursor.getLong(_cursorIndexOfTimeScan);
            final String _tmpJanCode;
            if (_cursor.isNull(_cursorIndexOfJanCode)) {
              _tmpJanCode = null;
            } else {
              _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
            }
            final String _tmpItemCode;
            if (_cursor.isNull(_cursorIndexOfItemCode)) {
              _tmpItemCode = null;
            } else {
              _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemColorImagePath;
            if (_cursor.isNull(_cursorIndexOfItemColorImagePath)) {
              _tmpItemColorImagePath = null;
            } else {
              _tmpItemColorImagePath = _cursor.getString(_cursorIndexOfItemColorImagePath);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final String _tmpColorName;
            if (_cursor.isNull(_cursorIndexOfColorName)) {
              _tmpColorName = null;
            } else {
              _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
            }
            final String _tmpSizeCode;
            if (_cursor.isNull(_cursorIndexOfSizeCode)) {
              _tmpSizeCode = null;
            } else {
              _tmpSizeCode = _cursor.getString(_cursorIndexOfSizeCode);
            }
            final String _tmpSizeName;
            if (_cursor.isNull(_cursorIndexOfSizeName)) {
              _tmpSizeName = null;
            } else {
              _tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            // One HistoryScanTable per cursor row, appended in cursor order so the list keeps the
            // descending sort.
            _item = new HistoryScanTable(_tmpTimeScan,_tmpJanCode,_tmpItemCode,_tmpItemName,_tmpItemColorImagePath,_tmpColorCode,_tmpColorName,_tmpSizeCode,_tmpSizeName,_tmpStatusRed);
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

  @Override
  public Object getPerpage(final int limit, final int offset, final Continuation<? super List<HistoryScanTable>> $completion) {
    // limit caps the page size and offset skips that many rows of the sorted result. For example,
    // limit 20 with offset 40 returns rows 41 to 60 in descending timeScan order, and an offset
    // past the end gives an empty list.
    final String _sql = "select * from HistoryScanTable order by timeScan DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound as placeholder 1 (limit) and then 2 (offset), in SQL order; SQLite treats a negative
    // limit as no upper bound, so every row after the offset is then returned.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryScanTable>>() {
      @Override
      @NonNull
      public List<HistoryScanTable> call() throws Exception {
        // Each call sorts again from scratch, so rows inserted between two page calls shift later
        // pages: a new largest timeScan pushes every existing row one place down.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimeScan = CursorUtil.getColumnIndexOrThrow(_cursor, "timeScan");
          final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "janCode");
          final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemColorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "itemColorImagePath");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "colorName");
          final int _cursorIndexOfSizeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeCode");
          final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          // Holds at most limit items.
          final List<HistoryScanTable> _result = new ArrayList<HistoryScanTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryScanTable _item;
            final long _tmpTimeScan;
            // Each row is copied into a new HistoryScanTable before the cursor moves on, because
            // cursor values only reflect the current row.
            _tmpTimeScan = _cursor.getLong(_cursorIndexOfTimeScan);
            final String _tmpJanCode;
            if (_cursor.isNull(_cursorIndexOfJanCode)) {
              _tmpJanCode = null;
            } else {
              _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
            }
            final String _tmpItemCode;
            if (_cursor.isNull(_cursorIndexOfItemCode)) {
              _tmpItemCode = null;
            } else {
              _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemColorImagePath;
            if (_cursor.isNull(_cursorIndexOfItemColorImagePath)) {
              _tmpItemColorImagePath = null;
            } else {
              _tmpItemColorImagePath = _cursor.getString(_cursorIndexOfItemColorImagePath);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final String _tmpColorName;
            if (_cursor.isNull(_cursorIndexOfColorName)) {
              _tmpColorName = null;
            } else {
              _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
            }
            final String _tmpSizeCode;
            if (_cursor.isNull(_cursorIndexOfSizeCode)) {
              _tmpSizeCode = null;
            } else {
              _tmpSizeCode = _cursor.getString(_cursorIndexOfSizeCode);
            }
            final String _tmpSizeName;
            if (_cursor.isNull(_cursorIndexOfSizeName)) {
              _tmpSizeName = null;
            } else {
              _tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            _item = new HistoryScanTable(_tmpTimeScan,_tmpJanCode,_tmpItemCode,_tmpItemName,_tmpItemColorImagePath,_tmpColorCode,_tmpColorName,_tmpSizeCode,_tmpSizeName,_tmpStatusRed);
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

  @Override
  public Object getAllByStatusUnRed(final int status, final Continuation<? super List<HistoryScanTable>> $completion) {
    // Returns the rows whose statusRed equals status, largest timeScan first; rows with a NULL
    // statusRed never match, because NULL = ? is not true.
    final String _sql = "select * from HistoryScanTable where statusRed= ? ORDER BY timeScan DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int status is widened to long for binding; it is the only argument.
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryScanTable>>() {
      @Override
      @NonNull
      public List<HistoryScanTable> call() throws Exception {
        // Runs on Room's query executor outside any transaction, since it only reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimeScan = CursorUtil.getColumnIndexOrThrow(_cursor, "timeScan");
          final int _cursorIndexOfJanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "janCode");
          final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCode");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfItemColorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "itemColorImagePath");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfColorName = CursorUtil.getColumnIndexOrThrow(_cursor, "colorName");
          final int _cursorIndexOfSizeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeCode");
          final int _cursorIndexOfSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeName");
          final int _cursorIndexOfStatusRed = CursorUtil.getColumnIndexOrThrow(_cursor, "statusRed");
          // A status that no row holds gives an empty list.
          final List<HistoryScanTable> _result = new ArrayList<HistoryScanTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryScanTable _item;
            final long _tmpTimeScan;
            _tmpTimeScan = _cursor.getLong(_cursorIndexOfTimeScan);
            final String _tmpJanCode;
            if (_cursor.isNull(_cursorIndexOfJanCode)) {
              _tmpJanCode = null;
            } else {
              _tmpJanCode = _cursor.getString(_cursorIndexOfJanCode);
            }
            final String _tmpItemCode;
            if (_cursor.isNull(_cursorIndexOfItemCode)) {
              _tmpItemCode = null;
            } else {
              _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
            }
            final String _tmpItemName;
            if (_cursor.isNull(_cursorIndexOfItemName)) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final String _tmpItemColorImagePath;
            if (_cursor.isNull(_cursorIndexOfItemColorImagePath)) {
              _tmpItemColorImagePath = null;
            } else {
              _tmpItemColorImagePath = _cursor.getString(_cursorIndexOfItemColorImagePath);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final String _tmpColorName;
            if (_cursor.isNull(_cursorIndexOfColorName)) {
              _tmpColorName = null;
            } else {
              _tmpColorName = _cursor.getString(_cursorIndexOfColorName);
            }
            final String _tmpSizeCode;
            if (_cursor.isNull(_cursorIndexOfSizeCode)) {
              _tmpSizeCode = null;
            } else {
              _tmpSizeCode = _cursor.getString(_cursorIndexOfSizeCode);
            }
            final String _tmpSizeName;
            if (_cursor.isNull(_cursorIndexOfSizeName)) {
              _tmpSizeName = null;
            } else {
              _tmpSizeName = _cursor.getString(_cursorIndexOfSizeName);
            }
            final Integer _tmpStatusRed;
            if (_cursor.isNull(_cursorIndexOfStatusRed)) {
              _tmpStatusRed = null;
            } else {
              _tmpStatusRed = _cursor.getInt(_cursorIndexOfStatusRed);
            }
            _item = new HistoryScanTable(_tmpTimeScan,_tmpJanCode,_tmpItemCode,_tmpItemName,_tmpItemColorImagePath,_tmpColorCode,_tmpColorName,_tmpSizeCode,_tmpSizeName,_tmpStatusRed);
            _result.add(_item);
          }
          // Every element's statusRed equals the requested status, since only matching rows were
          // read.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public int getDataCount() {
    // count(timeScan) yields exactly one row: 0 for an empty table, otherwise the number of rows
    // with a non-NULL timeScan.
    final String _sql = "select count(timeScan) from HistoryScanTable ORDER BY timeScan DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending Room transaction, because this method blocks the
    // calling thread instead of suspending.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; Room refuses it on the main thread unless the database allows
    // main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Returns 0 if the cursor comes back without a row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since the columns map straight to long, String and Integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
