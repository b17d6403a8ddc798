package com.seldedex.ma2.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * 会員検索の1日の回数制限（daily_limit テーブル）
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DailyLimitDaoTest {

    private lateinit var database: AppDatabase

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun limitIsCountedPerDayAndOldDaysAreDropped() = runBlocking<Unit> {
        val dao = database.DailyLimit()
        dao.insertDailyLimit(DailyLimit(date = "20240130", limit = 9))
        dao.insertDailyLimit(DailyLimit(date = "20240131", limit = 0))

        dao.updateDailyLimit("20240131", 1)
        dao.updateDailyLimit("20240131", 2)
        assertEquals(2, dao.getDailyLimit("20240131").limit)

        dao.deleteDailyLimitOtherCurrentDate("20240131")
        assertEquals(2, dao.getDailyLimit("20240131").limit)
        val dropped: DailyLimit? = dao.getDailyLimit("20240130")
        assertNull(dropped)
    }
}
