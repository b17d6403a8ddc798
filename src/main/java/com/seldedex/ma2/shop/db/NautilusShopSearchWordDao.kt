/*
 * Room DAO over the searchWord table: reads the history newest first, inserts words, deletes one
 * word or all of them, and prunes old rows.
 */
package com.seldedex.ma2.shop.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface NautilusShopSearchWordDao {
    @Query("SELECT * FROM searchWord ORDER BY lastSearchedEpochMilli DESC")
    fun selectAll(): List<NautilusShopSearchWordEntity>

    /**
     * IGNORE on the word primary key means inserting a stored word keeps the old row: ("tea", 100)
     * stays when ("tea", 200) is inserted, so its timestamp is not refreshed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(nautilusShopSearchWordEntity: NautilusShopSearchWordEntity)

    @Query("DELETE FROM searchWord WHERE word = :word")
    fun delete(word: String)

    @Query("DELETE FROM searchWord")
    fun deleteAll()

    /**
     * Keeps rows whose timestamp is among the newest limit values. With 7 rows and limit 5 the 2
     * oldest go; a row tied with the fifth timestamp also stays; limit 0 deletes every row; a
     * negative limit, which SQLite treats as unbounded, deletes none.
     */
    @Query("DELETE FROM searchWord WHERE lastSearchedEpochMilli NOT IN (SELECT lastSearchedEpochMilli FROM searchWord ORDER BY lastSearchedEpochMilli DESC LIMIT :limit)")
    fun limitRecords(limit: Int)
}
