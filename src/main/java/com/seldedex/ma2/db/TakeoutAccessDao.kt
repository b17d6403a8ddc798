/*
 * Tracks takeout entries keyed by takeoutId. It updates each entry's read status and store name,
 * and lists either all entries or only those with a given status.
 */
package com.seldedex.ma2.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TakeoutAccessDao {
    /**
     * Because takeoutId is the primary key, inserting an id that already exists fails under the
     * default abort strategy. isIdExist lets a caller check for the id first.
     */
    @Insert
    suspend fun insert(takeoutAccessTable: TakeoutAccessTable)

    /**
     * Room reads the first column of the result, takeoutId, into the Int. It returns null when no
     * row has the id.
     */
    @Query("select * from takeout_access_table where takeoutId= :id LIMIT 1 ")
    suspend fun isIdExist(id: Int): Int?

    @Query("UPDATE takeout_access_table set statusRed= :status where takeoutId= :id")
    suspend fun updateTakeoutAccessTable(id: Int, status: Int)

    @Query("UPDATE takeout_access_table set storeName= :storeName where takeoutId= :id")
    suspend fun updateStoreNameTakeoutAccessTable(id: Int,  storeName: String)

    @Query("select * from takeout_access_table where statusRed= :status")
    suspend fun getAllUnReadTakeout(status: Int): List<TakeoutAccessTable>

    @Query("select * from takeout_access_table")
    suspend fun getAllTakeout(): List<TakeoutAccessTable>

    @Query("delete from takeout_access_table ")
    suspend fun deleteTableTakeout()
}
