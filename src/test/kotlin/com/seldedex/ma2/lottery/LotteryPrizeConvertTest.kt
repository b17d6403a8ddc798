/*
 * Builds PrizeData by hand and checks what convert returns. A coupon prize keeps its exchange id,
 * a point prize keeps its points, and a mismatched or unknown type gives null. The assertions
 * compare the converted prizes by value.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.lottery.api.CouponData
import com.seldedex.ma2.lottery.api.PointData
import com.seldedex.ma2.lottery.api.PrizeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 抽選の間隔チェック・抽選実行の回答に付く景品の変換: 種別 1 は交換 ID 付きのクーポン、種別 2 は付与
 * ポイント、それ以外や必要なデータが欠けた景品は「景品なし」(null)。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LotteryPrizeConvertTest {

    @Test
    fun couponPrizeCarriesItsExchangeId() {
        val prize = PrizeData(prizeId = 10, prizeType = 1, couponData = CouponData(exchangeId = 555), pointData = null).convert()
        assertEquals(LotteryPrize.LotteryPrizeCoupon(prizeId = 10, exchangeId = 555), prize)
    }

    @Test
    fun pointPrizeCarriesItsPoints() {
        val prize = PrizeData(prizeId = 11, prizeType = 2, couponData = null, pointData = PointData(addPoint = 30)).convert()
        assertEquals(LotteryPrize.LotteryPrizePoint(prizeId = 11, addPoint = 30), prize)
    }

    @Test
    fun unknownTypeOrMissingDataIsNoPrize() {
        // Type 1 with only point data gives null, because the coupon it needs is missing even
        // though point data is present.
        assertNull(PrizeData(prizeId = 12, prizeType = 1, couponData = null, pointData = PointData(addPoint = 30)).convert())
        // Type 2 with only coupon data gives null in the same way.
        assertNull(PrizeData(prizeId = 13, prizeType = 2, couponData = CouponData(exchangeId = 1), pointData = null).convert())
        // Type 3 gives null even though both kinds of data are present.
        assertNull(PrizeData(prizeId = 14, prizeType = 3, couponData = CouponData(exchangeId = 1), pointData = PointData(addPoint = 1)).convert())
    }
}
