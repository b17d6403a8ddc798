/*
 * Reads and changes the scan history. Every list query orders by timeScan descending, so the
 * newest scans come first. The statusRed column is read and written both per row, keyed by
 * timeScan, and across the whole table.
 */
package com.seldedex.ma2.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
abstract class HistoryScanDao {
    @Insert
    abstract suspend fun insert(historyScanTabledata: HistoryScanTable)

    @Query("select * from HistoryScanTable ORDER BY timeScan DESC")
    abstract suspend fun getAll(): List<HistoryScanTable>

    @Query("select * from HistoryScanTable ORDER BY timeScan DESC")
    abstract suspend fun getPart(): List<HistoryScanTable>

    /**
     * Pages through newest-first rows: limit 20 with offset 40 returns the 41st to 60th newest
     * scans.
     */
    @Query("select * from HistoryScanTable order by timeScan DESC limit :limit offset :offset")
    abstract suspend fun getPerpage( limit: Int, offset: Int): List<HistoryScanTable>

    /**
     * Room matches the row to delete by its primary key, timeScan.
     */
    @Delete
    abstract suspend fun delete(historyScanTabledata: HistoryScanTable)

    @Query("delete from HistoryScanTable")
    abstract suspend fun deleteHistoryScan()

    /**
     * This is not suspend, so it blocks its caller. Room rejects queries on the main thread unless
     * the builder allows them, and the builder in DatabaseUtils does not.
     */
    @Query("select count(timeScan) from HistoryScanTable ORDER BY timeScan DESC")
    abstract fun getDataCount(): Int

    @Query("UPDATE HistoryScanTable set statusRed= :status where timeScan= :timeScan")
    abstract suspend fun updateStatusRed(status: Int, timeScan: Long)

    @Query("UPDATE HistoryScanTable set statusRed= :status")
    abstract suspend fun updateAllStatusRed(status: Int)

    @Query("select * from HistoryScanTable where statusRed= :status ORDER BY timeScan DESC")
    abstract suspend fun getAllByStatusUnRed(status: Int): List<HistoryScanTable>
}
