/*
 * Feeds add_stamp_results answers through NautilusStamp.parse and checks the mapped check-in
 * result. This covers the stamp id, the added-stamp count and each prize's coupon, point and image
 * fields, including that missing lists stay null.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.app.FakeAndroidKeyStore
import android.net.Uri
import com.seldedex.ma2.stamp.api.AddStampResultData
import com.seldedex.ma2.stamp.api.PrizeImageData
import com.seldedex.ma2.stamp.api.StampExchangePrizeCouponData
import com.seldedex.ma2.stamp.api.StampExchangePrizeData
import com.seldedex.ma2.stamp.api.StampExchangePrizePointData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * スタンプのチェックイン回答 (add_stamp_results の 1 件) がチェックイン結果になること: 押されたスタンプ数と、
 * その場で交換された景品（クーポンは交換 ID、ポイントは付与ポイント、画像）。
 * NautilusStamp は読み込み時に NautilusApp 経由で "AndroidKeyStore" を開くが Robolectric には無いので、テスト用のメモリ上の FakeAndroidKeyStore で代用する。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StampCheckInResultTest {

    @Before
    fun setUp() {
        FakeAndroidKeyStore.installIfMissing()
    }

    @Test
    fun checkInAnswerBecomesCheckInResult() {
        // There is one coupon prize with only couponData and one point prize with only pointData.
        // Each prize kind is checked on its own, and the side it lacks must come out null.
        val answer = AddStampResultData(
            stampId = 7,
            addStampNum = 2,
            prizeList = listOf(
                StampExchangePrizeData(
                    couponData = StampExchangePrizeCouponData(exchangeId = 900),
                    pointData = null,
                    prizeId = 1,
                    prizeType = 1,
                    prizeTitle = "100円引きクーポン",
                    prizeImageList = listOf(PrizeImageData(prizeImagePath = "https://img.example/p1.png", prizeImageAspectRatio = 1.5, sortNo = 1))
                ),
                StampExchangePrizeData(
                    couponData = null,
                    pointData = StampExchangePrizePointData(addPoint = 50),
                    prizeId = 2,
                    prizeType = 2,
                    prizeTitle = "50ポイント",
                    prizeImageList = null
                )
            )
        )

        val result = NautilusStamp.parse(answer)

        assertEquals(7, result.stampId)
        assertEquals(2, result.numberOfAddedStamps)
        val coupon = result.prizeList!![0]
        assertEquals(900, coupon.couponInfo?.couponExchangeId)
        // pointInto is the property as named, and for a coupon prize it is null.
        assertNull(coupon.pointInto)
        // The image path string is turned into a Uri, and its sortNo arrives as sortNumber.
        assertEquals(Uri.parse("https://img.example/p1.png"), coupon.prizeImageList!![0].imageUrl)
        assertEquals(1, coupon.prizeImageList!![0].sortNumber)
        val point = result.prizeList!![1]
        assertEquals(50, point.pointInto?.point)
        assertNull(point.couponInfo)
        // A null image list stays null instead of becoming an empty list.
        assertNull(point.prizeImageList)
    }

    @Test
    fun checkInWithoutPrizesHasNoPrizeList() {
        val result = NautilusStamp.parse(AddStampResultData(stampId = 8, addStampNum = 1, prizeList = null))
        assertEquals(1, result.numberOfAddedStamps)
        // Without prizes the result carries null, not an empty list, so callers must check for
        // null.
        assertNull(result.prizeList)
    }
}
