package com.seldedex.ma2.stamp_ui

import android.app.Application
import android.location.Location
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import com.seldedex.ma2.stamp.api.CheckInStampResponse
import com.seldedex.ma2.stamp.api.ExchangePrizeRequest
import com.seldedex.ma2.stamp.api.ExchangePrizeResponse
import com.seldedex.ma2.stamp.api.MigrateStampRequest
import com.seldedex.ma2.stamp.api.MigrateStampResponse
import com.seldedex.ma2.stamp.api.StampApiClient
import com.seldedex.ma2.stamp.api.StampApiCommonCountRequest
import com.seldedex.ma2.stamp.api.StampApiCommonCountResponse
import com.seldedex.ma2.stamp.api.StampApiCommonErrorResponse
import com.seldedex.ma2.stamp.api.StampApiCommonListRequest
import com.seldedex.ma2.stamp.api.StampCardListResponse
import com.seldedex.ma2.stamp.api.StampRallyListResponse
import com.seldedex.ma2.stamp_ui.config.NautilusStampUIConfig
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardRequestType
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardCheckInIntervalFailedException
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardDetailViewModel
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.view.NautilusViewTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * チェックインの期間・距離: 判定はサーバーが行い、アプリは QR+GPS なら来訪者の位置を送って、その答えを画面へ返す。
 * 範囲外 (遠すぎる) でサーバーが拒んだときはそのエラーメッセージで失敗になり、
 * 期間外でスタンプが 1 つも押されなかったときはチェックイン間隔の失敗になる。
 * サーバーの代わりに API クライアント (NautilusStamp.apiClient) を差し替え、詳細画面の ViewModel から通す。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StampCardCheckInRefusalTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    /** Answers check-in like the stamp server would; every other call is unused here. */
    private class FakeStampApiClient(
        private val answer: (CheckInStampRequest) -> CheckInStampResponse
    ) : StampApiClient {
        var lastRequest: CheckInStampRequest? = null
        override val developmentEnvironment = DevelopmentEnvironment.SANDBOX_STAGING
        override val appInfo: NautilusAppInfo get() = error("not used")
        override val apiKey = "test"
        override suspend fun checkInStamp(request: CheckInStampRequest): CheckInStampResponse {
            lastRequest = request
            return answer(request)
        }
        override suspend fun exchangePrize(request: ExchangePrizeRequest): ExchangePrizeResponse = error("not used")
        override suspend fun getStampCardList(request: StampApiCommonListRequest): StampCardListResponse = error("not used")
        override suspend fun getStampRallyList(request: StampApiCommonListRequest): StampRallyListResponse = error("not used")
        override suspend fun getStampCardCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse = error("not used")
        override suspend fun getStampRallyCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse = error("not used")
        override suspend fun migrateStamp(request: MigrateStampRequest): MigrateStampResponse = error("not used")
    }

    private var identifyStatus = NautilusModuleStatus.UNINITIALIZED

    @Before
    fun setUp() {
        NautilusViewTestSupport.install(context)
        NautilusStampCardUI::class.java.getDeclaredField("config").apply { isAccessible = true }
            .set(null, NautilusStampUIConfig(NautilusConfig))
        // The request reads the app's shop account app id through NautilusApp, and the cId/pId
        // from Identify: a member not signed in yet.
        NautilusViewTestSupport.installApp(context)
        identifyStatus = NautilusIdentify._moduleStatus
        NautilusIdentify._moduleStatus = NautilusModuleStatus.RESTRICTED
    }

    @After
    fun tearDown() {
        NautilusIdentify._moduleStatus = identifyStatus
        NautilusViewTestSupport.uninstall()
    }

    private fun card() = StampCard(
        stampCardId = 3, stampCardTitle = "カード",
        publishStartDateTime = NautilusZonedDateTime("2026-12-01T00:00:00+09:00"), publishEndDateTime = null,
        prizeExchangeLimitDateTime = null, stampCardText = "", numberOfStamps = 10,
        headerImageUrl = Uri.EMPTY, headerImageAspectRatio = 0.5, alias = null,
        hasStampAvailablePeriod = true, stampAvailableType = null, stampAvailablePeriodType = null, stampAvailablePeriod = null,
        stampCardPrizeList = emptyList(), numberOfCurrentStamps = 2, numberOfExpiredStamps = null,
        isRepeat = false, numberOfRepeat = null, isRepeatLimit = false,
        stampCardCompleteImageUrl = null, stampCardCompleteImageAspectRatio = null, currentLap = null,
        stampCardImageList = emptyList()
    )

    /** Runs the check-in and waits (main looper included) until the view model reports it. */
    private fun checkIn(client: FakeStampApiClient, location: Location?): RequestResult {
        NautilusStamp.apiClient = client
        val viewModel = NautilusStampCardDetailViewModel()
        viewModel.stampCard.value = card()
        viewModel.checkIn("QR-SHOP-1", location)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.requestResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return requireNotNull(viewModel.requestResult.value) { "no check-in result" }
    }

    @Test
    fun checkInTooFarAwayFailsWithTheServersMessage() {
        val client = FakeStampApiClient {
            throw MaBaasApiInvalidStatusCodeException(
                StampApiCommonErrorResponse(
                    date = "2026-12-14T10:00:00+09:00",
                    errorMessage = "チェックイン可能な範囲外です",
                    errorCode = 400,
                    pId = null
                )
            )
        }
        val location = Location("test").apply { latitude = 35.0; longitude = 139.0 }

        val result = checkIn(client, location)

        // The visitor's position goes to the server, which judges the distance.
        assertNotNull(client.lastRequest?.latitude)
        assertNotNull(client.lastRequest?.longitude)
        assertEquals(NautilusStampCardRequestType.CHECK_IN.typeValue, result.requestType)
        assertEquals(ResultStatus.FAILED, result.status)
        assertEquals("チェックイン可能な範囲外です", result.message)
    }

    @Test
    fun checkInOutsideThePeriodAddsNoStampAndFails() {
        val client = FakeStampApiClient {
            CheckInStampResponse(date = "2026-12-14T10:00:00+09:00", pId = "p", addStampResults = emptyList())
        }

        val result = checkIn(client, null)

        assertEquals(NautilusStampCardRequestType.CHECK_IN.typeValue, result.requestType)
        assertEquals(ResultStatus.FAILED, result.status)
        assertTrue(result.throwable is NautilusStampCardCheckInIntervalFailedException)
    }
}
