/*
 * Room row of the searchWord table: each word once, as the primary key, with its last search time
 * as a Long; the column names equal the literals in NautilusShopSearchWordDao's queries.
 */
package com.seldedex.ma2.shop.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "searchWord")
data class NautilusShopSearchWordEntity(

    @PrimaryKey
    @ColumnInfo(name = "word")
    val word: String,

    @ColumnInfo(name = "lastSearchedEpochMilli")
    val lastSearchedEpochMilli: Long,

)
