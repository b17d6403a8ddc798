/*
 * Room's concrete database for in-app messages. It creates, drops, validates and clears the six
 * tables and hands out one DAO of each kind. Opening goes through createOpenHelper, whose
 * RoomOpenHelper delegate creates the tables for a new file and checks an existing file's tables
 * column by column. On open it records the connection and starts the invalidation tracker, which
 * watches the same six table names, so a write through any DAO can notify observers of the others.
 * DAOs are built on first request and then reused for the life of this object.
 */
package com.seldedex.ma2.messaging.db;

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
 * Room database of the in-app messages at schema version 3: the messages, the messages waiting
 * for display, their condition groups and items, the display records and the display/click logs.
 * Table names follow the SQL of the DAO implementations beside this file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppMessageDatabase_Impl extends InAppMessageDatabase {
  // Each DAO field starts null and is set at most once by its getter below; volatile lets a thread
  // that reads it without the lock see the finished object.
  private volatile InAppMessageDao _inAppMessageDao;

  private volatile InAppMessageForViewDao _inAppMessageForViewDao;

  private volatile ConditionGroupDao _conditionGroupDao;

  private volatile ConditionGroupItemDao _conditionGroupItemDao;

  private volatile DisplayedInAppMessageDao _displayedInAppMessageDao;

  private volatile InAppMessageLogDao _inAppMessageLogDao;

  // Wraps the table callbacks in a RoomOpenHelper and asks the configured factory for the SQLite
  // helper. The file is named by config.name, and a null name means an in-memory database under
  // SupportSQLiteOpenHelper's rules.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 3 is what RoomOpenHelper compares with the version stored in the file. Changing any
    // table below without raising it makes the schema or identity checks fail on files that
    // already exist.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run over a file that already holds some of the tables. messageId
        // is a plain INTEGER key without AUTOINCREMENT, so its value comes from the inserted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppMessages` (`messageId` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `imagePath` TEXT, `message` TEXT, `transitionUrl` TEXT, `transitionParameter` TEXT, `triggerEventId` TEXT NOT NULL, `sortNumber` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `deepLink` TEXT, `repeat` INTEGER NOT NULL, `intervalType` INTEGER, `intervalCount` INTEGER, PRIMARY KEY(`messageId`))");
        // Same columns as InAppMessages minus intervalType and intervalCount, 12 instead of 14, so
        // rows here carry no repeat interval.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppMessagesForView` (`messageId` INTEGER NOT NULL, `viewType` INTEGER NOT NULL, `imagePath` TEXT, `message` TEXT, `transitionUrl` TEXT, `transitionParameter` TEXT, `triggerEventId` TEXT NOT NULL, `sortNumber` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `deepLink` TEXT, `repeat` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // messageId links a group to a message by value only. No foreign key or index is declared,
        // so nothing stops a group from pointing at a missing message.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConditionGroups` (`groupId` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // Items join ConditionGroups by groupId value only; eventCount and firedCount are NOT
        // NULL, so every insert must supply both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConditionGroupItems` (`groupItemId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `eventCount` INTEGER NOT NULL, `firedCount` INTEGER NOT NULL, PRIMARY KEY(`groupItemId`))");
        // There is one row per messageId, so a second row for the same message is rejected by the
        // key unless the insert replaces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedInAppMessage` (`messageId` INTEGER NOT NULL, `lastDisplayDate` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // id is the only generated key in the schema. AUTOINCREMENT stops SQLite from reusing ids
        // of deleted rows, and many log rows may share one messageId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppMessageLogs` (`messageId` INTEGER NOT NULL, `logType` INTEGER NOT NULL, `logDate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This is Room's bookkeeping table. Its single fixed-id row holds the identity string,
        // which must equal the first string passed to RoomOpenHelper below. INSERT OR REPLACE
        // keeps it to one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48dcce379c4f9938838781b953119647')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the six app tables are dropped; room_master_table stays and is rewritten when the
        // tables are created again.
        db.execSQL("DROP TABLE IF EXISTS `InAppMessages`");
        db.execSQL("DROP TABLE IF EXISTS `InAppMessagesForView`");
        db.execSQL("DROP TABLE IF EXISTS `ConditionGroups`");
        db.execSQL("DROP TABLE IF EXISTS `ConditionGroupItems`");
        db.execSQL("DROP TABLE IF EXISTS `DisplayedInAppMessage`");
        db.execSQL("DROP TABLE IF EXISTS `InAppMessageLogs`");
        // Builder callbacks learn of the wipe only after every drop has run on this connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs after createAllTables, so builder callbacks can already write to every table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks start, because both may query
        // through this database as soon as they run.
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
        // Clears any FTS content-sync triggers Room may have left before a migration alters
        // tables; none of the tables here is declared as FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No FTS triggers exist to rebuild, so there is nothing to do after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table is checked in turn. An expected TableInfo is built from each column's name,
      // type, NOT NULL flag and primary-key position, then compared with what TableInfo.read finds
      // in the file. The first table that differs returns false with both layouts in the message,
      // which RoomOpenHelper raises as an exception; later tables are then not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsInAppMessages = new HashMap<String, TableInfo.Column>(14);
        // The fourth argument is the column's position in the primary key: 1 for the key column, 0
        // for all others. The map's initial capacity matches the 14 columns.
        _columnsInAppMessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("transitionUrl", new TableInfo.Column("transitionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("transitionParameter", new TableInfo.Column("transitionParameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("triggerEventId", new TableInfo.Column("triggerEventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("sortNumber", new TableInfo.Column("sortNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("intervalType", new TableInfo.Column("intervalType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessages.put("intervalCount", new TableInfo.Column("intervalCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so both sets are empty for every table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppMessages = new TableInfo("InAppMessages", _columnsInAppMessages, _foreignKeysInAppMessages, _indicesInAppMessages);
        final TableInfo _existingInAppMessages = TableInfo.read(db, "InAppMessages");
        // A missing table also fails, because TableInfo.read then reports no columns, so the two
        // no longer match.
        if (!_infoInAppMessages.equals(_existingInAppMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "InAppMessages(com.seldedex.ma2.messaging.db.InAppMessageEntity).\n"
                  + " Expected:\n" + _infoInAppMessages + "\n"
                  + " Found:\n" + _existingInAppMessages);
        }
        // 12 columns: the InAppMessages layout without the interval pair.
        final HashMap<String, TableInfo.Column> _columnsInAppMessagesForView = new HashMap<String, TableInfo.Column>(12);
        _columnsInAppMessagesForView.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("viewType", new TableInfo.Column("viewType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("transitionUrl", new TableInfo.Column("transitionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("transitionParameter", new TableInfo.Column("transitionParameter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("triggerEventId", new TableInfo.Column("triggerEventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("sortNumber", new TableInfo.Column("sortNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessagesForView.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppMessagesForView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppMessagesForView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppMessagesForView = new TableInfo("InAppMessagesForView", _columnsInAppMessagesForView, _foreignKeysInAppMessagesForView, _indicesInAppMessagesForView);
        final TableInfo _existingInAppMessagesForView = TableInfo.read(db, "InAppMessagesForView");
        if (!_infoInAppMessagesForView.equals(_existingInAppMessagesForView)) {
          return new RoomOpenHelper.ValidationResult(false, "InAppMessagesForView(com.seldedex.ma2.messaging.db.InAppMessageForViewEntity).\n"
                  + " Expected:\n" + _infoInAppMessagesForView + "\n"
                  + " Found:\n" + _existingInAppMessagesForView);
        }
        final HashMap<String, TableInfo.Column> _columnsConditionGroups = new HashMap<String, TableInfo.Column>(2);
        _columnsConditionGroups.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionGroups.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConditionGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConditionGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConditionGroups = new TableInfo("ConditionGroups", _columnsConditionGroups, _foreignKeysConditionGroups, _indicesConditionGroups);
        final TableInfo _existingConditionGroups = TableInfo.read(db, "ConditionGroups");
        if (!_infoConditionGroups.equals(_existingConditionGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "ConditionGroups(com.seldedex.ma2.messaging.db.ConditionGroupEntity).\n"
                  + " Expected:\n" + _infoConditionGroups + "\n"
                  + " Found:\n" + _existingConditionGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsConditionGroupItems = new HashMap<String, TableInfo.Column>(5);
        _columnsConditionGroupItems.put("groupItemId", new TableInfo.Column("groupItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionGroupItems.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionGroupItems.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionGroupItems.put("eventCount", new TableInfo.Column("eventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConditionGroupItems.put("firedCount", new TableInfo.Column("firedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConditionGroupItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConditionGroupItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConditionGroupItems = new TableInfo("ConditionGroupItems", _columnsConditionGroupItems, _foreignKeysConditionGroupItems, _indicesConditionGroupItems);
        final TableInfo _existingConditionGroupItems = TableInfo.read(db, "ConditionGroupItems");
        if (!_infoConditionGroupItems.equals(_existingConditionGroupItems)) {
          return new RoomOpenHelper.ValidationResult(false, "ConditionGroupItems(com.seldedex.ma2.messaging.db.ConditionGroupItemEntity).\n"
                  + " Expected:\n" + _infoConditionGroupItems + "\n"
                  + " Found:\n" + _existingConditionGroupItems);
        }
        final HashMap<String, TableInfo.Column> _columnsDisplayedInAppMessage = new HashMap<String, TableInfo.Column>(2);
        _columnsDisplayedInAppMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisplayedInAppMessage.put("lastDisplayDate", new TableInfo.Column("lastDisplayDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedInAppMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedInAppMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedInAppMessage = new TableInfo("DisplayedInAppMessage", _columnsDisplayedInAppMessage, _foreignKeysDisplayedInAppMessage, _indicesDisplayedInAppMessage);
        final TableInfo _existingDisplayedInAppMessage = TableInfo.read(db, "DisplayedInAppMessage");
        if (!_infoDisplayedInAppMessage.equals(_existingDisplayedInAppMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayedInAppMessage(com.seldedex.ma2.messaging.db.DisplayedInAppMessageEntity).\n"
                  + " Expected:\n" + _infoDisplayedInAppMessage + "\n"
                  + " Found:\n" + _existingDisplayedInAppMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsInAppMessageLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsInAppMessageLogs.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessageLogs.put("logType", new TableInfo.Column("logType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppMessageLogs.put("logDate", new TableInfo.Column("logDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is declared last yet has key position 1, because the position counts within the
        // primary key, not in column order.
        _columnsInAppMessageLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppMessageLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppMessageLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppMessageLogs = new TableInfo("InAppMessageLogs", _columnsInAppMessageLogs, _foreignKeysInAppMessageLogs, _indicesInAppMessageLogs);
        final TableInfo _existingInAppMessageLogs = TableInfo.read(db, "InAppMessageLogs");
        if (!_infoInAppMessageLogs.equals(_existingInAppMessageLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "InAppMessageLogs(com.seldedex.ma2.messaging.db.InAppMessageLogEntity).\n"
                  + " Expected:\n" + _infoInAppMessageLogs + "\n"
                  + " Found:\n" + _existingInAppMessageLogs);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48dcce379c4f9938838781b953119647", "cacfcd43b3eacb8f0ed5150dac6614b4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no shadow FTS tables and no views, so both maps are empty; the varargs list names
  // every table whose writes are reported to observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InAppMessages","InAppMessagesForView","ConditionGroups","ConditionGroupItems","DisplayedInAppMessage","InAppMessageLogs");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries, since the deletes, checkpoint and VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part way leaves every table as it was.
      // Log ids keep climbing afterwards, because DELETE does not reset the AUTOINCREMENT counter
      // in sqlite_sequence.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InAppMessages`");
      _db.execSQL("DELETE FROM `InAppMessagesForView`");
      _db.execSQL("DELETE FROM `ConditionGroups`");
      _db.execSQL("DELETE FROM `ConditionGroupItems`");
      _db.execSQL("DELETE FROM `DisplayedInAppMessage`");
      _db.execSQL("DELETE FROM `InAppMessageLogs`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, so an unsuccessful transaction is rolled
      // back and the lock released.
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this call sits inside an outer
      // transaction the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists, for each DAO, the converter classes its implementation needs, so Room can check when
  // the database is built that each one was supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InAppMessageDao.class, InAppMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppMessageForViewDao.class, InAppMessageForViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConditionGroupDao.class, ConditionGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConditionGroupItemDao.class, ConditionGroupItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DisplayedInAppMessageDao.class, DisplayedInAppMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppMessageLogDao.class, InAppMessageLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto-migration specs or auto-migrations. Moving an older file to version 3
  // therefore depends only on the Migration objects and fallback settings in the
  // DatabaseConfiguration.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // This is double-checked locking. The unlocked read serves every call after the first, and the
  // second check inside synchronized stops two threads that both saw null from building two DAOs.
  @Override
  public InAppMessageDao inAppMessageDao() {
    if (_inAppMessageDao != null) {
      return _inAppMessageDao;
    } else {
      synchronized(this) {
        if(_inAppMessageDao == null) {
          // The DAO receives this database, so its queries go through the same open helper,
          // transactions and invalidation tracker.
          _inAppMessageDao = new InAppMessageDao_Impl(this);
        }
        return _inAppMessageDao;
      }
    }
  }

  @Override
  public InAppMessageForViewDao inAppMessageForViewDao() {
    if (_inAppMessageForViewDao != null) {
      return _inAppMessageForViewDao;
    } else {
      synchronized(this) {
        if(_inAppMessageForViewDao == null) {
          _inAppMessageForViewDao = new InAppMessageForViewDao_Impl(this);
        }
        return _inAppMessageForViewDao;
      }
    }
  }

  @Override
  public ConditionGroupDao conditionGroupDao() {
    if (_conditionGroupDao != null) {
      return _conditionGroupDao;
    } else {
      synchronized(this) {
        if(_conditionGroupDao == null) {
          _conditionGroupDao = new ConditionGroupDao_Impl(this);
        }
        return _conditionGroupDao;
      }
    }
  }

  @Override
  public ConditionGroupItemDao conditionGroupItemDao() {
    if (_conditionGroupItemDao != null) {
      return _conditionGroupItemDao;
    } else {
      synchronized(this) {
        if(_conditionGroupItemDao == null) {
          _conditionGroupItemDao = new ConditionGroupItemDao_Impl(this);
        }
        return _conditionGroupItemDao;
      }
    }
  }

  @Override
  public DisplayedInAppMessageDao displayedInAppMessageDao() {
    if (_displayedInAppMessageDao != null) {
      return _displayedInAppMessageDao;
    } else {
      synchronized(this) {
        if(_displayedInAppMessageDao == null) {
          _displayedInAppMessageDao = new DisplayedInAppMessageDao_Impl(this);
        }
        return _displayedInAppMessageDao;
      }
    }
  }

  @Override
  public InAppMessageLogDao inAppMessageLogDao() {
    if (_inAppMessageLogDao != null) {
      return _inAppMessageLogDao;
    } else {
      // All six getters lock on this same object, so first calls to different getters wait on one
      // another briefly; once a field is set, its getter returns without locking.
      synchronized(this) {
        if(_inAppMessageLogDao == null) {
          _inAppMessageLogDao = new InAppMessageLogDao_Impl(this);
        }
        return _inAppMessageLogDao;
      }
    }
  }
}
