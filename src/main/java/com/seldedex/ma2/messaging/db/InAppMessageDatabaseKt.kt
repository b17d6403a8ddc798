/*
 * Holds the Room migrations for InAppMessageDatabase; once they are registered with the builder,
 * Room runs them in order, 1→2 then 2→3. JvmName fixes the Java facade class as
 * InAppMessageDatabaseKt.
 */
@file:JvmName("InAppMessageDatabaseKt")

package com.seldedex.ma2.messaging.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds two nullable INTEGER columns to InAppMessages, so existing rows read NULL, which matches
 * the Int? fields of InAppMessageEntity.
 */
val IN_APP_MESSAGE_MIGRATE_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE InAppMessages ADD COLUMN intervalType INTEGER")
        database.execSQL("ALTER TABLE InAppMessages ADD COLUMN intervalCount INTEGER")
    }
}

/**
 * Adds the InAppMessageLogs table that registerInAppMessageLog writes to. Existing tables are left
 * as they are.
 */
val IN_APP_MESSAGE_MIGRATE_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `InAppMessageLogs` (`messageId` INTEGER NOT NULL, `logType` INTEGER NOT NULL, `logDate` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
    }
}
