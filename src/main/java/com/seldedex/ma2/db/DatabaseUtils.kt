/*
 * Lazily builds one AppDatabase in the application context on the first getInstance call, then
 * hands back the cached instance. Both registered migrations end at version 3, so Room upgrades a
 * version 1 or version 2 file in a single step. It picks MIGRATION_1_3 or MIGRATION_2_3 by the
 * version already on disk. If a version has no registered path, Room fails when it opens the
 * database.
 */
package com.seldedex.ma2.db

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.seldedex.ma2.app.MAApplication

object DatabaseUtils {
    const val SQL_ADD_COLUMN = "ALTER TABLE HistoryScanTable ADD COLUMN statusRed INTEGER DEFAULT 1"
    const val SQL_CREATE_TABLE_TAKEOUT_ACCESS_TABLE = "CREATE TABLE takeout_access_table ( takeoutId INTEGER PRIMARY KEY, accessKey nvarchar(250) DEFAULT '',staffCode nvarchar(250) DEFAULT '',storeName nvarchar(250) DEFAULT '',scanDatetime nvarchar(250) DEFAULT '',statusRed INTEGER DEFAULT 1 )"
    private val SQL_CREATE_TABLE_DAILY_LIMIT_TABLE = "CREATE TABLE IF NOT EXISTS 'daily_limit' ('id' INTEGER PRIMARY KEY, 'date' TEXT DEFAULT '', 'limit' INTEGER DEFAULT 0)"
    /**
     * Any existing daily_limit rows are lost, because the table is dropped and recreated with the
     * id, date and limit columns the DailyLimit entity maps.
     */
    private val MIGRATION_2_3 = object : Migration(2, 3) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // drop daily_limit table
            database.execSQL("DROP TABLE daily_limit")
            database.execSQL(SQL_CREATE_TABLE_DAILY_LIMIT_TABLE)
        }
    }
    /**
     * A version 1 file has no statusRed column, no takeout table and no daily_limit table, so all
     * three are added here. Existing history rows get statusRed 1 from the column default.
     */
    private val MIGRATION_1_3 = object : Migration(1, 3) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // add statusRed column
            database.execSQL(SQL_ADD_COLUMN)
            // create new table takeout_access_table
            database.execSQL(SQL_CREATE_TABLE_TAKEOUT_ACCESS_TABLE)
            // create daily_limit table
            database.execSQL(SQL_CREATE_TABLE_DAILY_LIMIT_TABLE)
        }
    }

    var INSTANCE : AppDatabase? = null
    fun getInstance(): AppDatabase? {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(MAApplication.mSelf, AppDatabase::class.java, "AppDatabase.db")
                    .addMigrations(MIGRATION_1_3)
                    .addMigrations(MIGRATION_2_3)
                    .build()
        }
        return INSTANCE
    }
}
