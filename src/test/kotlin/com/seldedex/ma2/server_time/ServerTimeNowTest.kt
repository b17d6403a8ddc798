/*
 * Feeds a single TimeCheckResponse through handleOneShotResponse as a one-item flow, then checks
 * what the listener got and what NautilusServerTime holds afterwards. setUp saves the module
 * status and forces RESTRICTED. tearDown restores the saved status and clears status, because
 * NautilusServerTime is a shared object whose state would otherwise carry into other tests.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.app.FakeAndroidKeyStore
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.server_time.api.TimeCheckResponse
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtilImpl
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * サーバー時刻が端末の時計の代わりに使われること: timecheck の回答 (JST 14 桁) を受け取ると、通知される現在時刻も
 * その後の now() も、端末の時計ではなくサーバー時刻（＋受信からの経過時間）になる。
 * NautilusApp は読み込み時に "AndroidKeyStore" を開くが Robolectric には無いので FakeAndroidKeyStore で代用し、
 * 保存先 (SharedPreferences) の context だけを置く。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerTimeNowTest {

    /**
     * The module status found before the test, restored in tearDown.
     */
    private var previousStatus = NautilusModuleStatus.UNINITIALIZED

    @Before
    fun setUp() {
        FakeAndroidKeyStore.installIfMissing()
        CoreCryptographyUtilImpl.applicationContext = RuntimeEnvironment.getApplication()
        previousStatus = NautilusServerTime._moduleStatus
        // Initialized (the config is not activated, so RESTRICTED, where now() is allowed)
        NautilusServerTime._moduleStatus = NautilusModuleStatus.RESTRICTED
    }

    @After
    fun tearDown() {
        NautilusServerTime._moduleStatus = previousStatus
        NautilusServerTime.status = null
    }

    @Test
    fun serverTimeReplacesTheDeviceClock() {
        var reported: NautilusZonedDateTime? = null
        val listener = object : NautilusServerTime.ServerTimeUpdateListener {
            override fun onSuccess(now: NautilusZonedDateTime) { reported = now }
            override fun onFailure(exception: Exception) {}
            override fun onApiProcessFailure(error: ServerTimeApiError) {}
        }

        // runBlocking returns only after the flow's single response has been handled and the
        // listener called.
        runBlocking { handleOneShotResponse(flowOf(TimeCheckResponse(date = "20240115120000")), listener) }

        assertEquals(NautilusServerTimeStatus.VALID, NautilusServerTime.status)
        // The prefix leaves the last digit of the seconds open, so up to nine seconds of elapsed
        // time still pass. The first argument is the failure message.
        assertTrue(reported!!.dateTimeString, reported!!.dateTimeString.startsWith("2024-01-15T12:00:0"))
        // A 14-digit JST input is reported with the +09:00 offset.
        assertTrue(reported!!.dateTimeString.endsWith("+09:00"))
        // now() is read after the listener has run, and it must give the server time plus the time
        // elapsed since, not the device clock.
        val now = NautilusServerTime.now()!!.dateTimeString
        assertTrue(now, now.startsWith("2024-01-15T12:00:0"))
    }

    @Test
    fun replyWithoutDateIsAnApiFailure() {
        var failure: ServerTimeApiError? = null
        val listener = object : NautilusServerTime.ServerTimeUpdateListener {
            override fun onSuccess(now: NautilusZonedDateTime) {}
            override fun onFailure(exception: Exception) {}
            override fun onApiProcessFailure(error: ServerTimeApiError) { failure = error }
        }

        // A reply with a null date reaches onApiProcessFailure rather than onSuccess.
        runBlocking { handleOneShotResponse(flowOf(TimeCheckResponse(date = null)), listener) }

        assertEquals("result is null", failure?.errorMessage)
    }
}
