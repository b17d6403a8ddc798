/*
 * Runs the search-word DAO against an in-memory Room database that is built before each test and
 * closed after it. It checks that trimming keeps only the newest entries and that deleting by word
 * removes just that row.
 */
package com.seldedex.ma2.shop

import androidx.room.Room
import com.seldedex.ma2.shop.db.NautilusShopSearchDatabase
import com.seldedex.ma2.shop.db.NautilusShopSearchWordEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * 店舗検索ワード履歴の件数制限（新しい順に上限件数だけ残す）
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopSearchHistoryLimitTest {

    private lateinit var database: NautilusShopSearchDatabase

    @Before
    fun setUp() {
        // Main-thread queries are allowed so the DAO calls can run directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NautilusShopSearchDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun historyKeepsOnlyTheNewestWordsUpToTheLimit() {
        val dao = database.nautilusShopSearchWordDao()
        (1..7).forEach { dao.insert(NautilusShopSearchWordEntity("word$it", it * 1000L)) }

        // The seven words carry 1000 to 7000 as their second value. Trimming to 5 drops word1 and
        // word2, and selectAll lists the rest newest first.
        dao.limitRecords(5)

        assertEquals(
            listOf("word7", "word6", "word5", "word4", "word3"),
            dao.selectAll().map { it.word }
        )
    }

    @Test
    fun deletingAWordRemovesOnlyThatWord() {
        val dao = database.nautilusShopSearchWordDao()
        dao.insert(NautilusShopSearchWordEntity("shibuya", 1L))
        dao.insert(NautilusShopSearchWordEntity("shinjuku", 2L))

        dao.delete("shibuya")

        assertEquals(listOf("shinjuku"), dao.selectAll().map { it.word })
    }
}
