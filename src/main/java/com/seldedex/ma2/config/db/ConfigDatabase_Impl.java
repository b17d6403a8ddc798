/*
 * Room database implementation for two tables, ConfigStatus and ConfigValue, at schema version 1.
 * createOpenHelper hands SQLite a RoomOpenHelper whose delegate creates, drops and validates these
 * tables and passes create, open and destructive-migration events on to the registered callbacks.
 * The invalidation tracker observes both tables, and each DAO is built lazily at most once per
 * database instance, sharing this object and its transactions. clearAllTables empties both tables
 * in one transaction, then checkpoints and vacuums the file.
 */
package com.seldedex.ma2.config.db;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDatabase_Impl extends ConfigDatabase {
  // volatile so the unlocked read in configStatusDao sees an instance fully written inside the
  // synchronized block; stays null until the first call.
  private volatile ConfigStatusDao _configStatusDao;

  private volatile ConfigValueDao _configValueDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is given schema version 1; the two strings passed after it are checked by
    // RoomOpenHelper against the value stored in room_master_table when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per shopAccountAppId, since it alone is the primary key; the two lastFetch
        // columns may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigStatus` (`shopAccountAppId` INTEGER NOT NULL, `configVersion` INTEGER NOT NULL, `lastFetchDateTimeMillis` INTEGER, `lastFetchStatus` INTEGER, PRIMARY KEY(`shopAccountAppId`))");
        // keyName alone is the primary key, so each key name can appear in only one row whatever
        // its shopAccountAppId; every typed value column is nullable, and the array values are
        // kept as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigValue` (`shopAccountAppId` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `booleanValue` INTEGER, `intValue` INTEGER, `longValue` INTEGER, `doubleValue` REAL, `stringValue` TEXT, `booleanArrayValue` TEXT, `intArrayValue` TEXT, `doubleArrayValue` TEXT, `stringArrayValue` TEXT, PRIMARY KEY(`keyName`))");
        // room_master_table stores the value RoomOpenHelper reads back on later opens; INSERT OR
        // REPLACE keeps that single row current instead of adding duplicates.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6234c4a0a3b5ce06cb944677489a94ee')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used on destructive migration: both tables are dropped before the callbacks are told, so
        // they see the emptied database.
        db.execSQL("DROP TABLE IF EXISTS `ConfigStatus`");
        db.execSQL("DROP TABLE IF EXISTS `ConfigValue`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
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
        // mDatabase is set before the tracker is set up and before callbacks run, so both work
        // against the database just opened.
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
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected ConfigStatus schema; in each Column the third argument is the NOT
        // NULL flag and the fourth the primary-key position, where 1 marks the first key column
        // and 0 a non-key column. For example, shopAccountAppId is (true, 1) and lastFetchStatus
        // is (false, 0), matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsConfigStatus = new HashMap<String, TableInfo.Column>(4);
        _columnsConfigStatus.put("shopAccountAppId", new TableInfo.Column("shopAccountAppId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigStatus.put("configVersion", new TableInfo.Column("configVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigStatus.put("lastFetchDateTimeMillis", new TableInfo.Column("lastFetchDateTimeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigStatus.put("lastFetchStatus", new TableInfo.Column("lastFetchStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigStatus = new TableInfo("ConfigStatus", _columnsConfigStatus, _foreignKeysConfigStatus, _indicesConfigStatus);
        // TableInfo.read takes the table's actual shape from SQLite, and equals compares columns,
        // foreign keys and indices against the expected shape.
        final TableInfo _existingConfigStatus = TableInfo.read(db, "ConfigStatus");
        // Returns at the first mismatch with both shapes in the message, so ConfigValue is not
        // checked when ConfigStatus differs; a false result makes RoomOpenHelper reject the open.
        if (!_infoConfigStatus.equals(_existingConfigStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigStatus(com.seldedex.ma2.config.db.ConfigStatusEntity).\n"
                  + " Expected:\n" + _infoConfigStatus + "\n"
                  + " Found:\n" + _existingConfigStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigValue = new HashMap<String, TableInfo.Column>(11);
        _columnsConfigValue.put("shopAccountAppId", new TableInfo.Column("shopAccountAppId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // keyName gets key position 1 and shopAccountAppId gets 0 here, the reverse of
        // ConfigStatus, matching the single-column key on keyName.
        _columnsConfigValue.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("booleanValue", new TableInfo.Column("booleanValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("intValue", new TableInfo.Column("intValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("longValue", new TableInfo.Column("longValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("doubleValue", new TableInfo.Column("doubleValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("booleanArrayValue", new TableInfo.Column("booleanArrayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("intArrayValue", new TableInfo.Column("intArrayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("doubleArrayValue", new TableInfo.Column("doubleArrayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigValue.put("stringArrayValue", new TableInfo.Column("stringArrayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigValue = new TableInfo("ConfigValue", _columnsConfigValue, _foreignKeysConfigValue, _indicesConfigValue);
        final TableInfo _existingConfigValue = TableInfo.read(db, "ConfigValue");
        if (!_infoConfigValue.equals(_existingConfigValue)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigValue(com.seldedex.ma2.config.db.ConfigValueEntity).\n"
                  + " Expected:\n" + _infoConfigValue + "\n"
                  + " Found:\n" + _existingConfigValue);
        }
        // Both tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6234c4a0a3b5ce06cb944677489a94ee", "9fe5b837a0ff9b87373add36a5c2aab4");
    // The helper is named after config.name and uses the callback above, so every open goes
    // through the delegate's create, validate and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and the tracker watches only the
    // two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConfigStatus","ConfigValue");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConfigStatus`");
      _db.execSQL("DELETE FROM `ConfigValue`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so the checkpoint and VACUUM run even when a DELETE
      // throws.
      super.endTransaction();
      // A full WAL checkpoint writes the emptied pages back into the main database file before
      // VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigStatusDao.class, ConfigStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigValueDao.class, ConfigValueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The list of auto migrations is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ConfigStatusDao configStatusDao() {
    // Double-checked locking: the common path returns without locking, and the second null check
    // inside the lock stops two racing threads from each building a DAO.
    if (_configStatusDao != null) {
      return _configStatusDao;
    } else {
      synchronized(this) {
        if(_configStatusDao == null) {
          _configStatusDao = new ConfigStatusDao_Impl(this);
        }
        return _configStatusDao;
      }
    }
  }

  @Override
  public ConfigValueDao configValueDao() {
    // Same lazy, double-checked creation as configStatusDao, guarded by the same lock on this.
    if (_configValueDao != null) {
      return _configValueDao;
    } else {
      synchronized(this) {
        if(_configValueDao == null) {
          _configValueDao = new ConfigValueDao_Impl(this);
        }
        return _configValueDao;
      }
    }
  }
}
