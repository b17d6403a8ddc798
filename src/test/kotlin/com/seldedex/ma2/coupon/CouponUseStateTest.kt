/*
 * Checks the coupon rules that depend on use. It covers the view type CouponForView picks from
 * maxSheet, useType and the use time, and the end time NautilusCoupon works out for a used coupon.
 * It also covers the favourite loaders giving null when no favourite has their type. Coupons come
 * from testCoupon, so each case sets only the fields its rule reads.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.FavoriteCouponId
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.coupon.view.CouponViewType
import com.seldedex.ma2.jobs.AppJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * 使用済みクーポンと利用期限:
 * 何度でも使える(交換を伴わない)クーポンは使用日時が付くと INVALID になり詳細・一覧から外れ、
 * 枚数制限付きのクーポンは使用後に「使用済み」表示になる。使用済みクーポンの有効期限は
 * 設定(既定 fixed_hour / 24)に従い、クーポンの useLimit があればそれを優先して使用日の時刻で区切られる。
 * 使われていないクーポンには期限が無く、使用済みとして有効にもならない。
 * お気に入りの種別ごとの取得は、その種別のお気に入りが無ければ API を呼ばずに null を返す。
 */
class CouponUseStateTest : AppJob() {

    @Test
    fun usedCouponsChangeTheirViewType() {
        val usedAt = "2026-12-14T10:30:00+09:00"
        // Unlimited coupon without exchange: once used it is no longer shown.
        assertEquals(CouponViewType.UNLIMITED,
            CouponForView(testCoupon(1, maxSheet = 0, useType = CouponUseType.NOT_EXCHANGE)).couponViewType)
        // Only couponUseDateTime differs from the case above, so the use time alone moves the type
        // from UNLIMITED to INVALID.
        assertEquals(CouponViewType.INVALID,
            CouponForView(testCoupon(1, maxSheet = 0, useType = CouponUseType.NOT_EXCHANGE, couponUseDateTime = usedAt)).couponViewType)
        // Limited coupon with exchange: the use button turns into the used text.
        assertEquals(CouponViewType.LIMITED_BUTTON,
            CouponForView(testCoupon(2, maxSheet = 3, useType = CouponUseType.EXCHANGE)).couponViewType)
        // The same pairing with maxSheet 3 and EXCHANGE: setting the use time turns LIMITED_BUTTON
        // into LIMITED_TEXT.
        assertEquals(CouponViewType.LIMITED_TEXT,
            CouponForView(testCoupon(2, maxSheet = 3, useType = CouponUseType.EXCHANGE, couponUseDateTime = usedAt)).couponViewType)
        // Limited coupons accept only the exchange use type.
        assertEquals(CouponViewType.INVALID,
            CouponForView(testCoupon(3, maxSheet = 3, useType = CouponUseType.NOT_EXCHANGE)).couponViewType)
    }

    @Test
    fun usedCouponValidEndFollowsUseLimitHour() {
        // The use time is 10:30. With hour 24 the end is midnight that closes the day of use; with
        // useLimit 18 it is 18:00 the same day. Both ends keep the use time's +09:00 offset.
        val usedAt = "2026-12-14T10:30:00+09:00"
        // Default fixed_hour 24: valid until the end of the day of use.
        assertEquals("2026-12-15T00:00:00+09:00",
            NautilusCoupon.calculateUsedCouponValidEndDate(testCoupon(1, couponUseDateTime = usedAt))?.dateTimeString)
        // The coupon's own use limit wins over the default.
        assertEquals("2026-12-14T18:00:00+09:00",
            NautilusCoupon.calculateUsedCouponValidEndDate(testCoupon(2, useLimit = 18, couponUseDateTime = usedAt))?.dateTimeString)
        // A coupon not yet used has no end and is not a valid used coupon.
        val unused = testCoupon(3)
        assertNull(NautilusCoupon.calculateUsedCouponValidEndDate(unused))
        assertFalse(NautilusCoupon.isValidUsedCoupon(unused))
        // With no end time, the duration from now comes back as Int.MIN_VALUE rather than null.
        assertEquals(Int.MIN_VALUE, NautilusCoupon.calculateUsedCouponValidDurationFromNow(unused))
    }

    @Test
    fun favoriteListOfOneTypeIsSkippedWithoutFavoritesOfThatType() = runBlocking<Unit> {
        // The favourites hold only PRIVATE and PRIZE types, so neither the common loader nor the
        // favourite-shop loader finds a coupon of its own type.
        val favorites = listOf(
            FavoriteCouponId(couponId = 10, couponType = CouponType.PRIVATE.typeValue, exchangeId = null),
            FavoriteCouponId(couponId = 11, couponType = CouponType.PRIZE.typeValue, exchangeId = 5),
        )
        // runBlocking lets the suspend loaders run in a plain JUnit method; null is the result
        // when the list has none of the loader's type.
        assertNull(loadCommonFavoriteCoupons(favorites, offset = null, limit = null))
        assertNull(loadFavoriteShopFavoriteCoupons(favorites, offset = null, limit = null))
    }
}
