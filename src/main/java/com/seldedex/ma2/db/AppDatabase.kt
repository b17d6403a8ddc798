/*
 * Room database whose three entity tables form schema version 3. That version must match the
 * migrations registered in DatabaseUtils. Room generates the bodies of the DAO accessors below.
 */
package com.seldedex.ma2.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [HistoryScanTable::class, DailyLimit::class, TakeoutAccessTable::class],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun HistoryScanDao(): HistoryScanDao
    abstract fun DailyLimit(): DailyLimitDao
    abstract fun TakeoutAccessDao(): TakeoutAccessDao
}
