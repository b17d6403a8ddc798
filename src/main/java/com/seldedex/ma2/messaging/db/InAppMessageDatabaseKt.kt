@file:JvmName("InAppMessageDatabaseKt")

package com.seldedex.ma2.messaging.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both columns are added as nullable with no default, matching the Int? fields, so existing rows
 * read back as null. Room checks the migrated table against InAppMessageEntity, so types and
 * nullability must stay in sync.
 */
val IN_APP_MESSAGE_MIGRATE_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE InAppMessages ADD COLUMN intervalType INTEGER")
        database.execSQL("ALTER TABLE InAppMessages ADD COLUMN intervalCount INTEGER")
    }
}
