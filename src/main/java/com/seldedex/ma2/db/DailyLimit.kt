package com.seldedex.ma2.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * limit is an SQL keyword, so queries must quote this column name.
 */
@Entity(tableName = "daily_limit")
data class DailyLimit(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: Int? = null,

        @ColumnInfo(name = "date")
        val date: String? = null,

        @ColumnInfo(name = "limit")
        val limit: Int? = null,
)
