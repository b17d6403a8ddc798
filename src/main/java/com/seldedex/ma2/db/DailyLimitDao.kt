/*
 * Stores a per-date limit value in daily_limit. Callers can clear the whole table, clear all dates
 * but one, update a date's limit, or read the first row for a date.
 */
package com.seldedex.ma2.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
abstract class DailyLimitDao {
    @Insert
    abstract suspend fun insertDailyLimit(dailyLimit: DailyLimit)

    @Query("DELETE FROM daily_limit")
    abstract suspend fun deleteDailyLimit()

    /**
     * A row whose date is NULL survives this delete, because NULL <> x is NULL in SQL rather than
     * true.
     */
    @Query("DELETE FROM daily_limit WHERE `date` <> :currentDate")
    abstract suspend fun deleteDailyLimitOtherCurrentDate(currentDate: String)

    @Query("update daily_limit set 'limit'= :limit where date= :date")
    abstract suspend fun updateDailyLimit(date: String?, limit: Int)

    /**
     * Returns null when no row matches; a null date never matches, since date = NULL is never
     * true.
     */
    @Query("select * from daily_limit where `date` = :date LIMIT 1")
    abstract suspend fun getDailyLimit(date: String?): DailyLimit?
}
