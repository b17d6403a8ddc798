package com.seldedex.ma2.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row keyed by takeoutId; every column, including the key, is nullable.
 */
@Entity(tableName = "takeout_access_table")
data class TakeoutAccessTable(
    // Room only allows a nullable key when it is generated; a given takeoutId is still stored as is.
    @PrimaryKey(autoGenerate = true)
    var takeoutId : Int? = null,
    var accessKey: String?=null,
    var staffCode: String?=null,
    var storeName: String?=null,
    var scanDatetime: String?=null,
    var statusRed: Int?=null
)
