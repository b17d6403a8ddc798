package com.seldedex.ma2.banner

import com.seldedex.ma2.app.FakeAndroidKeyStore
import android.content.Context
import android.net.ConnectivityManager
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * バナーアクションログの保存と flush:
 * オフラインでは送らずに端末に残し、オンラインでは 10 件たまるまで保存だけして成功を返す。
 * flush は保存分を取り出して送り、何も無ければ通信せずに成功を返す。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerLogFlushTest {

    private class Outcome : NautilusBanner.SendBannerLogResponseListener {
        val done = CountDownLatch(1)
        var succeeded = false
        var failure: Exception? = null
        override fun onSuccess(result: Unit) { succeeded = true; done.countDown() }
        override fun onFailure(exception: Exception) { failure = exception; done.countDown() }
        override fun onApiProcessFailure(error: BannerApiError) { done.countDown() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The SDK's storage object opens the "AndroidKeyStore" when first touched; the stored logs
        // are plain strings and do not go through it.
        FakeAndroidKeyStore.installIfMissing()
        // Only the application is needed here, not the whole SDK start-up (which would also try
        // to reach the servers), so the private field is set directly.
        NautilusApp::class.java.getDeclaredField("application").apply { isAccessible = true }.set(NautilusApp, application)
        NautilusApp.cryptographyUtil.initialize(application)
        NautilusApp.cryptographyUtil.remove(KEY)
        setOnline(true)
    }

    private fun setOnline(online: Boolean) {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(connectivityManager)
        if (online) {
            shadow.setActiveNetworkInfo(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI))
        } else {
            shadow.setActiveNetworkInfo(null)
        }
    }

    private fun log(bannerId: Int) = BannerLog(
        Banner(
            bannerId = bannerId,
            bannerManageTitle = "banner$bannerId",
            publishStartDatetime = NautilusZonedDateTime("2024-01-01T00:00:00.000Z")
        ),
        NautilusZonedDateTime("2024-01-02T00:00:00.000Z"),
        BannerActionType.DISPLAY
    )

    @Test
    fun offlineLogsAreKeptAndReportedAsUnsent() {
        setOnline(false)
        val outcome = Outcome()

        NautilusBanner.storeBannerActionLog(log(1), outcome)

        assertTrue(outcome.failure is UnknownHostException)
        assertNotNull(NautilusApp.cryptographyUtil.getRawString(KEY))

        // A flush while still offline writes the logs back and fails the same way.
        val flush = Outcome()
        NautilusBanner.flushBannerActionLog(flush)
        assertTrue(flush.failure is UnknownHostException)
        assertNotNull(NautilusApp.cryptographyUtil.getRawString(KEY))
    }

    @Test
    fun onlineLogsBelowTheLimitAreOnlyStored() {
        repeat(9) { index ->
            val outcome = Outcome()
            NautilusBanner.storeBannerActionLog(log(index), outcome)
            assertTrue(outcome.succeeded)
        }
        assertNotNull(NautilusApp.cryptographyUtil.getRawString(KEY))
    }

    @Test
    fun flushWithNothingStoredSucceedsWithoutSending() {
        val outcome = Outcome()

        NautilusBanner.flushBannerActionLog(outcome)

        assertTrue(outcome.succeeded)
        assertNull(outcome.failure)
    }

    @Test
    fun flushTakesTheStoredLogsOutToSendThem() {
        NautilusBanner.storeBannerActionLog(log(1), Outcome())
        val outcome = Outcome()

        NautilusBanner.flushBannerActionLog(outcome)

        // The stored logs are taken out before sending; with the module not initialized here the
        // send itself is refused, which proves a send was attempted rather than skipped.
        assertTrue(outcome.done.await(5, TimeUnit.SECONDS))
        assertNull(NautilusApp.cryptographyUtil.getRawString(KEY))
        assertEquals(false, outcome.succeeded)
    }

    private companion object {
        const val KEY = "__NAUTILUS_UNSENT_BANNER_ACTION_LOG_LIST"
    }
}
