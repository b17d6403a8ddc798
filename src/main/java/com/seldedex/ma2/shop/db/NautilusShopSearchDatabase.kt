/*
 * Room database holding only the searchWord table at schema version 1; Room generates the DAO
 * accessor.
 */
package com.seldedex.ma2.shop.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * A change to NautilusShopSearchWordEntity's columns changes this schema, and Room expects such a
 * change to come with a higher version number.
 */
@Database(
    entities = [NautilusShopSearchWordEntity::class],
    version = 1
)

internal abstract class NautilusShopSearchDatabase : RoomDatabase() {
    abstract fun nautilusShopSearchWordDao(): NautilusShopSearchWordDao
}
