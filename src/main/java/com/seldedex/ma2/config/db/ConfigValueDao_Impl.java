/*
 * Stores and reads configuration entries in the SQLite table ConfigValue through Room. Each row
 * has one key, an app id, and typed columns for a single boolean, int, long, double or string
 * value, or a list of booleans, ints, doubles or strings. Lists are turned into strings by one
 * ConfigArrayConverter instance on write and parsed back by the same instance on read. Each write
 * method runs in its own transaction, and each read releases its cursor and query in a finally
 * block. Every method first asserts that the caller is not inside a suspending transaction.
 */
package com.seldedex.ma2.config.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldedex.ma2.config.db.converters.ConfigArrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle and builds its reusable statements once in the constructor. Every
 * later call runs against that same handle.
 */
public final class ConfigValueDao_Impl implements ConfigValueDao {
  /**
   * Every statement, transaction and query in this class runs on this database. The insert adapter
   * and both delete statements are also bound to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven entity fields to the placeholders of an INSERT OR REPLACE, in the same column
   * order the query names them.
   */
  private final EntityInsertionAdapter<ConfigValueEntity> __insertionAdapterOfConfigValueEntity;

  /**
   * Used both when binding lists on insert and when parsing them on read. The string it writes
   * must therefore be readable by its own parse methods, or stored lists will not come back
   * intact.
   */
  private final ConfigArrayConverter __configArrayConverter = new ConfigArrayConverter();

  /**
   * Shared statements are compiled once and handed out by acquire. Each acquire here is paired
   * with a release in a finally block, so the statement is returned even when the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyName;

  public ConfigValueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigValueEntity = new EntityInsertionAdapter<ConfigValueEntity>(__db) {
      @Override
      public String createQuery() {
        // Under SQLite's OR REPLACE, a new row that clashes with an existing row on a primary key
        // or unique constraint deletes that row and inserts the new one, rather than failing.
        return "INSERT OR REPLACE INTO `ConfigValue` (`shopAccountAppId`,`keyName`,`booleanValue`,`intValue`,`longValue`,`doubleValue`,`stringValue`,`booleanArrayValue`,`intArrayValue`,`doubleArrayValue`,`stringArrayValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigValueEntity value) {
        // Bound with no null branch, unlike every other column. It is read back with getInt into
        // an int, so only values in int range survive a round trip.
        stmt.bindLong(1, value.getShopAccountAppId());
        if (value.getKeyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyName());
        }
        // Booleans are stored as integers: true binds 1, false binds 0, and null binds SQL NULL
        // rather than a default.
        final Integer _tmp;
        if (value.getBooleanValue() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBooleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getIntValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIntValue());
        }
        if (value.getLongValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLongValue());
        }
        if (value.getDoubleValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getDoubleValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStringValue());
        }
        // Each list goes through the converter first. A null string from the converter becomes SQL
        // NULL, and any other string is stored as text.
        final String _tmp_1 = __configArrayConverter.fromBooleanArray(value.getBooleanArrayValue());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __configArrayConverter.fromIntArray(value.getIntArrayValue());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __configArrayConverter.fromDoubleArray(value.getDoubleArrayValue());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __configArrayConverter.fromStringArray(value.getStringArrayValue());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
      }
    };
    // Has no WHERE clause, so it empties the whole table for every app id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ConfigValue";
        return _query;
      }
    };
    // Removes every row with the given key, across all app ids.
    this.__preparedStmtOfDeleteByKeyName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ConfigValue WHERE keyName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConfigValueEntity... values) {
    // Throws if the current thread is inside a suspending transaction, before any database work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the given entities go in within one transaction. If one bind or insert throws,
      // setTransactionSuccessful is skipped and none of them are kept.
      __insertionAdapterOfConfigValueEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful; otherwise it rolls
      // the changes back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // no other caller can rebind it while this delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByKeyName(final String keyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyName.acquire();
    int _argIndex = 1;
    // A null key binds SQL NULL. In SQL, keyName = NULL is never true, so a null key deletes
    // nothing, even if rows with a NULL keyName exist.
    if (keyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKeyName.release(_stmt);
    }
  }

  @Override
  public ConfigValueEntity selectByKeyName(final String keyName) {
    // As with the delete, a null key binds NULL and matches no row, so this method then returns
    // null.
    final String _sql = "SELECT * from ConfigValue WHERE keyName = ?";
    // Takes a pooled query with one argument slot. It goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor must be closed on every path, which
    // the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, so a change in column order under SELECT *
      // does not break reading. A missing column throws instead of reading wrong data.
      final int _cursorIndexOfShopAccountAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopAccountAppId");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
      final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
      final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
      final int _cursorIndexOfDoubleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfBooleanArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanArrayValue");
      final int _cursorIndexOfIntArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intArrayValue");
      final int _cursorIndexOfDoubleArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleArrayValue");
      final int _cursorIndexOfStringArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringArrayValue");
      final ConfigValueEntity _result;
      // Only the first matching row is read. If several rows share the key, for example under
      // different app ids, the others are ignored. With no rows the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpShopAccountAppId;
        _tmpShopAccountAppId = _cursor.getInt(_cursorIndexOfShopAccountAppId);
        final String _tmpKeyName;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKeyName = null;
        } else {
          _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        }
        final Boolean _tmpBooleanValue;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBooleanValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
        }
        // Any nonzero stored integer reads as true. For example, 1 or 2 gives true, 0 gives false,
        // and NULL gives null.
        _tmpBooleanValue = _tmp == null ? null : _tmp != 0;
        final Integer _tmpIntValue;
        if (_cursor.isNull(_cursorIndexOfIntValue)) {
          _tmpIntValue = null;
        } else {
          _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        }
        final Long _tmpLongValue;
        if (_cursor.isNull(_cursorIndexOfLongValue)) {
          _tmpLongValue = null;
        } else {
          _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
        }
        final Double _tmpDoubleValue;
        if (_cursor.isNull(_cursorIndexOfDoubleValue)) {
          _tmpDoubleValue = null;
        } else {
          _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
        }
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        final List<Boolean> _tmpBooleanArrayValue;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBooleanArrayValue)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBooleanArrayValue);
        }
        // A NULL column passes null to the converter, so whatever the converter returns for null
        // becomes the field value.
        _tmpBooleanArrayValue = __configArrayConverter.stringToBooleanArray(_tmp_1);
        final List<Integer> _tmpIntArrayValue;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIntArrayValue)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIntArrayValue);
        }
        _tmpIntArrayValue = __configArrayConverter.stringToIntArray(_tmp_2);
        final List<Double> _tmpDoubleArrayValue;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDoubleArrayValue)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDoubleArrayValue);
        }
        _tmpDoubleArrayValue = __configArrayConverter.stringToDoubleArray(_tmp_3);
        final List<String> _tmpStringArrayValue;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStringArrayValue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStringArrayValue);
        }
        _tmpStringArrayValue = __configArrayConverter.stringToStringArray(_tmp_4);
        // The arguments follow the entity constructor's order, which matches the column order used
        // in the insert.
        _result = new ConfigValueEntity(_tmpShopAccountAppId,_tmpKeyName,_tmpBooleanValue,_tmpIntValue,_tmpLongValue,_tmpDoubleValue,_tmpStringValue,_tmpBooleanArrayValue,_tmpIntArrayValue,_tmpDoubleArrayValue,_tmpStringArrayValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so the pooled object is never
      // reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConfigValueEntity> selectAll() {
    final String _sql = "SELECT * from ConfigValue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShopAccountAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopAccountAppId");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
      final int _cursorIndexOfBooleanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanValue");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intValue");
      final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "longValue");
      final int _cursorIndexOfDoubleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringValue");
      final int _cursorIndexOfBooleanArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "booleanArrayValue");
      final int _cursorIndexOfIntArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "intArrayValue");
      final int _cursorIndexOfDoubleArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "doubleArrayValue");
      final int _cursorIndexOfStringArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stringArrayValue");
      // The list is sized to the row count up front, so it does not need to grow while rows are
      // added.
      final List<ConfigValueEntity> _result = new ArrayList<ConfigValueEntity>(_cursor.getCount());
      // The cursor starts before the first row. The loop therefore visits every row, and an empty
      // table yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final ConfigValueEntity _item;
        final int _tmpShopAccountAppId;
        _tmpShopAccountAppId = _cursor.getInt(_cursorIndexOfShopAccountAppId);
        final String _tmpKeyName;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKeyName = null;
        } else {
          _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        }
        final Boolean _tmpBooleanValue;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBooleanValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBooleanValue);
        }
        _tmpBooleanValue = _tmp == null ? null : _tmp != 0;
        final Integer _tmpIntValue;
        if (_cursor.isNull(_cursorIndexOfIntValue)) {
          _tmpIntValue = null;
        } else {
          _tmpIntValue = _cursor.getInt(_cursorIndexOfIntValue);
        }
        final Long _tmpLongValue;
        if (_cursor.isNull(_cursorIndexOfLongValue)) {
          _tmpLongValue = null;
        } else {
          _tmpLongValue = _cursor.getLong(_cursorIndexOfLongValue);
        }
        final Double _tmpDoubleValue;
        if (_cursor.isNull(_cursorIndexOfDoubleValue)) {
          _tmpDoubleValue = null;
        } else {
          _tmpDoubleValue = _cursor.getDouble(_cursorIndexOfDoubleValue);
        }
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        final List<Boolean> _tmpBooleanArrayValue;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBooleanArrayValue)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBooleanArrayValue);
        }
        _tmpBooleanArrayValue = __configArrayConverter.stringToBooleanArray(_tmp_1);
        final List<Integer> _tmpIntArrayValue;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIntArrayValue)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIntArrayValue);
        }
        _tmpIntArrayValue = __configArrayConverter.stringToIntArray(_tmp_2);
        final List<Double> _tmpDoubleArrayValue;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDoubleArrayValue)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDoubleArrayValue);
        }
        _tmpDoubleArrayValue = __configArrayConverter.stringToDoubleArray(_tmp_3);
        final List<String> _tmpStringArrayValue;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStringArrayValue)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfStringArrayValue);
        }
        _tmpStringArrayValue = __configArrayConverter.stringToStringArray(_tmp_4);
        // Each row becomes a new entity with fields decoded exactly as in selectByKeyName. A
        // change to decoding in one method must be made in the other too.
        _item = new ConfigValueEntity(_tmpShopAccountAppId,_tmpKeyName,_tmpBooleanValue,_tmpIntValue,_tmpLongValue,_tmpDoubleValue,_tmpStringValue,_tmpBooleanArrayValue,_tmpIntArrayValue,_tmpDoubleArrayValue,_tmpStringArrayValue);
        _result.add(_item);
      }
      // Row order is whatever SQLite returns, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside. The array converter is created directly in
   * the field above instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
