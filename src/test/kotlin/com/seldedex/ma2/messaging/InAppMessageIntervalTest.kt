/*
 * Stores messages in an in-memory Room database and calls the DAO's interval queries with a given
 * current time, checking which message ids come back. store writes a message, an empty condition
 * group and, when asked, a display record at lastDisplay. Each test then probes one moment just
 * before the interval ends and one just after. Current times are passed as text in the form
 * yyyy-MM-dd HH:mm:ss.
 */
package com.seldedex.ma2.messaging

import androidx.room.Room
import com.seldedex.ma2.messaging.db.ConditionGroupEntity
import com.seldedex.ma2.messaging.db.DisplayedInAppMessageEntity
import com.seldedex.ma2.messaging.db.InAppMessageDatabase
import com.seldedex.ma2.messaging.db.InAppMessageEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * 条件アイテムなしの In-App Message の送信制限（月・週・日・時間）:
 * 前回表示から intervalCount 分の期間が過ぎるまでは選ばれず、過ぎると選ばれる。
 * 送信制限なし（intervalType null）と未表示のものは常に選ばれる。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppMessageIntervalTest {

    /**
     * Rebuilt for every test in setUp and closed in tearDown, so no rows carry over between tests.
     */
    private lateinit var database: InAppMessageDatabase

    /** 2024-01-15T00:00:00Z, the last display of every displayed message below. */
    private val lastDisplay = 1705276800000L

    @Before
    fun setUp() {
        // allowMainThreadQueries lets the DAO run synchronously on the test thread, which Room
        // otherwise refuses.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InAppMessageDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    /** A message for "open" with one condition group that has no items, as the server sends them. */
    private fun store(messageId: Int, intervalType: Int?, intervalCount: Int?, displayed: Boolean) {
        // startDate lies before every time probed below, and sortNumber reuses the message id.
        database.inAppMessageDao().insert(
            InAppMessageEntity(
                messageId = messageId,
                viewType = 1,
                transitionUrl = null,
                transitionParameter = null,
                triggerEventId = "open",
                sortNumber = messageId,
                startDate = "2024-01-01T00:00:00.000Z",
                repeat = true,
                intervalType = intervalType,
                intervalCount = intervalCount
            )
        )
        // The group id equals the message id, so each message has its own group, and that group
        // gets no condition items.
        database.conditionGroupDao().insert(ConditionGroupEntity(groupId = messageId, messageId = messageId))
        // Without a display record, the message counts as never shown.
        if (displayed) {
            database.displayedInAppMessageDao().insert(DisplayedInAppMessageEntity(messageId, lastDisplay))
        }
    }

    @Test
    fun monthlyMessageWaitsOneMonth() {
        // Type 4 with a count of 1 is the monthly case, so the wait ends at 2024-02-15 00:00.
        store(1, intervalType = 4, intervalCount = 1, displayed = true)
        val dao = database.inAppMessageDao()

        // One hour before the month is up, nothing is picked; one hour after, message 1 comes
        // back.
        assertEquals(0, dao.selectConditionItemsEmptyIntervalTypeMonth("open", "2024-02-14 23:00:00").size)
        assertEquals(listOf(1), dao.selectConditionItemsEmptyIntervalTypeMonth("open", "2024-02-15 01:00:00")
            .map { it.inAppMessageWithConditionAndConditionItems.inAppMessage.messageId })
    }

    @Test
    fun weeklyMessageWaitsSevenDaysPerCount() {
        // Type 3 is weekly, and a count of 2 makes the wait 14 days, ending at 2024-01-29 00:00.
        store(2, intervalType = 3, intervalCount = 2, displayed = true)
        val dao = database.inAppMessageDao()

        // 23:00 on the 28th is one hour short of the 14 days, and 01:00 on the 29th is one hour
        // past them.
        assertEquals(0, dao.selectConditionItemsEmptyIntervalTypeWeek("open", "2024-01-28 23:00:00").size)
        assertEquals(1, dao.selectConditionItemsEmptyIntervalTypeWeek("open", "2024-01-29 01:00:00").size)
    }

    @Test
    fun dailyMessageWaitsOneDay() {
        // Type 2 is daily with a count of 1, so the wait ends at 2024-01-16 00:00, between the two
        // probes.
        store(3, intervalType = 2, intervalCount = 1, displayed = true)
        val dao = database.inAppMessageDao()

        assertEquals(0, dao.selectConditionItemsEmptyIntervalTypeDay("open", "2024-01-15 23:00:00").size)
        assertEquals(1, dao.selectConditionItemsEmptyIntervalTypeDay("open", "2024-01-16 00:30:00").size)
    }

    @Test
    fun hourlyMessageWaitsTheGivenHours() {
        // Type 1 is hourly, and with a count of 3 the wait ends at 03:00 the same day.
        store(4, intervalType = 1, intervalCount = 3, displayed = true)
        val dao = database.inAppMessageDao()

        // The minute before 03:00 gives nothing, and 03:00 itself already counts as passed, so the
        // boundary is inclusive.
        assertEquals(0, dao.selectConditionItemsEmptyIntervalTypeHour("open", "2024-01-15 02:59:00").size)
        assertEquals(1, dao.selectConditionItemsEmptyIntervalTypeHour("open", "2024-01-15 03:00:00").size)
    }

    @Test
    fun anIntervalOfAnotherKindDoesNotCount() {
        // A daily message is not picked by the hourly query, however much time has passed.
        store(5, intervalType = 2, intervalCount = 1, displayed = true)

        // The probe is almost a year after the display and still returns an empty list.
        assertEquals(0, database.inAppMessageDao().selectConditionItemsEmptyIntervalTypeHour("open", "2025-01-01 00:00:00").size)
    }

    @Test
    fun unlimitedAndNeverShownMessagesAreAlwaysPicked() {
        // Message 6 has no interval but has been displayed; message 7 has a monthly interval but
        // no display record.
        store(6, intervalType = null, intervalCount = null, displayed = true)
        store(7, intervalType = 4, intervalCount = 1, displayed = false)
        val dao = database.inAppMessageDao()

        // Each message is picked by exactly one of the two queries: the IntervalTypeNull query
        // returns 6, and the LogNull query returns 7.
        assertEquals(listOf(6), dao.selectConditionItemsEmptyIntervalTypeNull("open").map { it.inAppMessage.messageId })
        assertEquals(listOf(7), dao.selectConditionItemsEmptyIntervalTypeNotNullLogNull("open").map { it.inAppMessage.messageId })
        // Another trigger event picks nothing.
        assertEquals(0, dao.selectConditionItemsEmptyIntervalTypeNull("close").size)
    }
}
