package com.seldedex.ma2.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * limit is an SQL keyword, so queries must quote this column name.
 */
@Entity(tableName = "daily_limit")
data class DailyLimit(
        // Room only allows a nullable key when it is generated; an insert with a null id gets the
        // next rowid, as the migrated 'id' INTEGER PRIMARY KEY column does.
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        val id: Int? = null,

        @ColumnInfo(name = "date")
        val date: String? = null,

        @ColumnInfo(name = "limit")
        val limit: Int? = null,
)
