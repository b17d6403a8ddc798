/*
 * Uses ShopDetailViewModel on its own, with no fragment, and drives the main looper by hand to see
 * what follow requests leave in its LiveData. A follow needs shopDetail to be set first. With it,
 * the request fails but must still clear the sending and loading flags; without it, no result
 * appears.
 */
package com.seldedex.ma2.shop

import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.viewmodel.ShopDetailViewModel
import com.seldedex.ma2.shop.viewmodel.ShopRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * お気に入り（フォロー）登録が失敗したときの状態。
 * 店舗モジュールを初期化しないので、通信の前にモジュール状態の確認で失敗する。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopFollowStateTest {

    /**
     * flagFavorite is false, so this is a shop not yet followed.
     */
    private val shop = ShopForView(
        shopId = 1,
        shopType = 1,
        shopName = "shop",
        openTime = null,
        holiday = null,
        publishStartDatetime = "2024-01-01 00:00:00",
        publishEndDatetime = null,
        averageBudget1 = null,
        averageBudget2 = null,
        averageBudgetDisplay = null,
        shopAppeal = null,
        copy = null,
        address = null,
        tel = null,
        businessId = null,
        businessName = null,
        shopLatLng = LatLng(35.0, 139.0),
        shopImageList = null,
        clientShopCode = null,
        shopExternalLinkList = null,
        mobileAccess = null,
        emergencyNotification = null,
        distance = null,
        shopSearchTagIdList = null,
        flagFavorite = false
    )

    /**
     * Polls up to 500 times, about five seconds in all, and returns the first result, or null if
     * none arrives.
     */
    private fun awaitResult(viewModel: ShopDetailViewModel): ShopRequestResult? {
        // The request fails on the IO dispatcher and the result is posted back to the main looper.
        repeat(500) {
            // Runs whatever has been posted to the main looper so far; without this, the LiveData
            // never receives the posted value.
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.requestResult.value?.let { return it }
            // The sleep gives the IO thread time to fail and post its result.
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun failedFollowReportsFailureAndReleasesTheCheckbox() {
        val viewModel = ShopDetailViewModel()
        // Sets the shop that a follow request needs; the second test leaves this out.
        viewModel.shopDetail.value = shop to emptyList()

        viewModel.sendAddFavoriteShopRequest()
        val result = awaitResult(viewModel)

        assertNotNull(result)
        assertTrue(result is ShopRequestResult.AddFavoriteShop)
        // A failed follow sets result to false and keeps the error with it.
        assertFalse(result!!.result)
        assertNotNull(result.error)
        // The checkbox can be used again and the loading view is gone.
        assertEquals(false, viewModel.sendingFavoriteRequest.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun followIsNotSentBeforeTheShopIsLoaded() {
        val viewModel = ShopDetailViewModel()

        // No shopDetail was set, so the test idles the looper once and expects neither a result
        // nor a sending flag.
        viewModel.sendAddFavoriteShopRequest()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, viewModel.requestResult.value)
        // The flag reads false, not null, so the checkbox stays usable.
        assertEquals(false, viewModel.sendingFavoriteRequest.value)
    }
}
