/*
 * Keeps at most one status row per shopAccountAppId: insert replaces a row with the same id,
 * select returns null when none exists, and delete removes that row.
 */
package com.seldedex.ma2.config.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
internal interface ConfigStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configStatus: ConfigStatusEntity)

    @Query("DELETE from ConfigStatus WHERE shopAccountAppId = :shopAccountAppId")
    fun deleteByShopAccountAppId(shopAccountAppId: Int)

    @Transaction
    @Query("SELECT * from ConfigStatus WHERE shopAccountAppId = :shopAccountAppId")
    fun selectConfigStatus(shopAccountAppId: Int): ConfigStatusEntity?
}
