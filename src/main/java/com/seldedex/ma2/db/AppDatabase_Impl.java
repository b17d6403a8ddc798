/*
 * Supplies the concrete Room database behind AppDatabase. It defines how the SQLite file is
 * opened, created, validated and cleared, and which tables the invalidation tracker watches.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks run on open: createAllTables
 * for a new file, migrations or dropAllTables when the stored version differs, then
 * onValidateSchema, then onOpen. The three DAO getters create their DAO lazily and lock on the
 * database instance.
 */
package com.seldedex.ma2.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the HistoryScanTable, daily_limit and takeout_access_table tables at schema
 * version 3 (the version DatabaseUtils migrates to). Each DAO is created once per database
 * instance, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so that the unlocked first check in each getter sees a DAO that another thread has
  // fully published.
  private volatile HistoryScanDao _historyScanDao;

  private volatile DailyLimitDao _dailyLimitDao;

  private volatile TakeoutAccessDao _takeoutAccessDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 3 is the schema version. The two hash strings passed after the delegate are the identity
    // hash that createAllTables writes and a legacy hash that RoomOpenHelper also accepts when it
    // checks room_master_table on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // timeScan is the NOT NULL primary key, so two scans with the same timeScan value collide
        // on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryScanTable` (`timeScan` INTEGER NOT NULL, `janCode` TEXT, `itemCode` TEXT, `itemName` TEXT, `itemColorImagePath` TEXT, `colorCode` TEXT, `colorName` TEXT, `sizeCode` TEXT, `sizeName` TEXT, `statusRed` INTEGER, PRIMARY KEY(`timeScan`))");
        // date and limit are backquoted because limit is an SQL keyword and would not parse as a
        // bare column name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_limit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` TEXT, `limit` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `takeout_access_table` (`takeoutId` INTEGER PRIMARY KEY AUTOINCREMENT, `accessKey` TEXT, `staffCode` TEXT, `storeName` TEXT, `scanDatetime` TEXT, `statusRed` INTEGER)");
        // room_master_table keeps the identity hash of this schema. RoomOpenHelper compares it on
        // each open to detect a schema that changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f3c2a9e1d7b4c608e2f9a1b3c5d7e90')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration, when no migration path exists and the builder
        // allows this. All rows in the three tables are lost.
        db.execSQL("DROP TABLE IF EXISTS `HistoryScanTable`");
        db.execSQL("DROP TABLE IF EXISTS `daily_limit`");
        db.execSQL("DROP TABLE IF EXISTS `takeout_access_table`");
        // mCallbacks holds the callbacks added on the database builder; it may be null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the tracker and the callbacks run, so they already see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step is applied.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Only type affinity, NOT NULL and key position are compared, so the tables the
        // migrations create (nvarchar columns, DEFAULT values, no AUTOINCREMENT) validate too.
        final HashMap<String, TableInfo.Column> _columnsHistoryScanTable = new HashMap<String, TableInfo.Column>(10);
        // true marks timeScan as NOT NULL, and 1 is its position in the primary key. Every other
        // column here is nullable with position 0, meaning not part of the key.
        _columnsHistoryScanTable.put("timeScan", new TableInfo.Column("timeScan", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("janCode", new TableInfo.Column("janCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("itemCode", new TableInfo.Column("itemCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("itemColorImagePath", new TableInfo.Column("itemColorImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("colorName", new TableInfo.Column("colorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("sizeCode", new TableInfo.Column("sizeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("sizeName", new TableInfo.Column("sizeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryScanTable.put("statusRed", new TableInfo.Column("statusRed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryScanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryScanTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryScanTable = new TableInfo("HistoryScanTable", _columnsHistoryScanTable, _foreignKeysHistoryScanTable, _indicesHistoryScanTable);
        final TableInfo _existingHistoryScanTable = TableInfo.read(db, "HistoryScanTable");
        // On any difference the method returns a failed result with both table descriptions.
        // RoomOpenHelper then throws IllegalStateException with that text, so a mismatched file is
        // never used.
        if (!_infoHistoryScanTable.equals(_existingHistoryScanTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryScanTable(com.seldedex.ma2.db.HistoryScanTable).\n"
                  + " Expected:\n" + _infoHistoryScanTable + "\n"
                  + " Found:\n" + _existingHistoryScanTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyLimit = new HashMap<String, TableInfo.Column>(3);
        // An INTEGER PRIMARY KEY AUTOINCREMENT column is declared without NOT NULL, so notNull is
        // false here even though id is the key.
        _columnsDailyLimit.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyLimit.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyLimit.put("limit", new TableInfo.Column("limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyLimit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyLimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyLimit = new TableInfo("daily_limit", _columnsDailyLimit, _foreignKeysDailyLimit, _indicesDailyLimit);
        final TableInfo _existingDailyLimit = TableInfo.read(db, "daily_limit");
        if (!_infoDailyLimit.equals(_existingDailyLimit)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_limit(com.seldedex.ma2.db.DailyLimit).\n"
                  + " Expected:\n" + _infoDailyLimit + "\n"
                  + " Found:\n" + _existingDailyLimit);
        }
        final HashMap<String, TableInfo.Column> _columnsTakeoutAccessTable = new HashMap<String, TableInfo.Column>(6);
        // Same rule as daily_limit.id: the key column is not declared NOT NULL, so notNull is
        // false.
        _columnsTakeoutAccessTable.put("takeoutId", new TableInfo.Column("takeoutId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakeoutAccessTable.put("accessKey", new TableInfo.Column("accessKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakeoutAccessTable.put("staffCode", new TableInfo.Column("staffCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakeoutAccessTable.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakeoutAccessTable.put("scanDatetime", new TableInfo.Column("scanDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTakeoutAccessTable.put("statusRed", new TableInfo.Column("statusRed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTakeoutAccessTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTakeoutAccessTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTakeoutAccessTable = new TableInfo("takeout_access_table", _columnsTakeoutAccessTable, _foreignKeysTakeoutAccessTable, _indicesTakeoutAccessTable);
        final TableInfo _existingTakeoutAccessTable = TableInfo.read(db, "takeout_access_table");
        if (!_infoTakeoutAccessTable.equals(_existingTakeoutAccessTable)) {
          return new RoomOpenHelper.ValidationResult(false, "takeout_access_table(com.seldedex.ma2.db.TakeoutAccessTable).\n"
                  + " Expected:\n" + _infoTakeoutAccessTable + "\n"
                  + " Found:\n" + _existingTakeoutAccessTable);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f3c2a9e1d7b4c608e2f9a1b3c5d7e90", "a4b6c8d0e2f4061828a3b5c7d9e1f302");
    // A null config.name gives an in-memory database that is not saved to a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements. Observers of these tables are notified after
    // writes to them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryScanTable","daily_limit","takeout_access_table");
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, or none of them does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HistoryScanTable`");
      _db.execSQL("DELETE FROM `daily_limit`");
      _db.execSQL("DELETE FROM `takeout_access_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after the transaction ends, even when a delete failed.
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO lists the type converter classes it needs. Room checks this map against the
    // converters given to the builder.
    _typeConvertersMap.put(HistoryScanDao.class, HistoryScanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyLimitDao.class, DailyLimitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TakeoutAccessDao.class, TakeoutAccessDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations are defined, so upgrades depend only on migrations added on the builder.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public HistoryScanDao HistoryScanDao() {
    // Double-checked creation. The unlocked read skips locking once the DAO exists, and the second
    // check inside synchronized(this) stops two threads from each creating one. All three getters
    // lock on this same database object.
    if (_historyScanDao != null) {
      return _historyScanDao;
    } else {
      synchronized(this) {
        if(_historyScanDao == null) {
          _historyScanDao = new HistoryScanDao_Impl(this);
        }
        return _historyScanDao;
      }
    }
  }

  @Override
  public DailyLimitDao DailyLimit() {
    // Same double-checked creation as HistoryScanDao(), under the same lock.
    if (_dailyLimitDao != null) {
      return _dailyLimitDao;
    } else {
      synchronized(this) {
        if(_dailyLimitDao == null) {
          _dailyLimitDao = new DailyLimitDao_Impl(this);
        }
        return _dailyLimitDao;
      }
    }
  }

  @Override
  public TakeoutAccessDao TakeoutAccessDao() {
    // Same double-checked creation as HistoryScanDao(), under the same lock.
    if (_takeoutAccessDao != null) {
      return _takeoutAccessDao;
    } else {
      synchronized(this) {
        if(_takeoutAccessDao == null) {
          _takeoutAccessDao = new TakeoutAccessDao_Impl(this);
        }
        return _takeoutAccessDao;
      }
    }
  }
}
