/*
 * Reads and writes config values keyed by keyName alone. insert replaces any row with the same key
 * whatever its shopAccountAppId, selectByKeyName returns null when the key is absent, and
 * deleteAll clears every app's values.
 */
package com.seldedex.ma2.config.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface ConfigValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg values: ConfigValueEntity)

    @Query("DELETE from ConfigValue")
    fun deleteAll()

    @Query("DELETE from ConfigValue WHERE keyName = :keyName")
    fun deleteByKeyName(keyName: String)

    @Query("SELECT * from ConfigValue WHERE keyName = :keyName")
    fun selectByKeyName(keyName: String): ConfigValueEntity?

    @Query("SELECT * from ConfigValue")
    fun selectAll(): List<ConfigValueEntity>
}
