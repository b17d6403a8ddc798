/*
 * Checks NautilusCoupon.sorted on CouponForView lists for two keys, the sort number and the
 * publish start time, in both orders. The input lists are out of order, so the expected id lists
 * can come only from the sort. ids reduces a result to its coupon ids for the comparison.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.jobs.AppJob
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * クーポン一覧の並び替え (NautilusCoupon.sorted):
 * 表示順(sort_no)昇順では 1 以上の番号を持つクーポンが番号順で先に並び、番号が無い/0 以下のものは
 * クーポンID順で後ろに付く。降順では番号の大きい順で、番号の無いものは最後になる。
 * 日時キーでは同じ日時のクーポンがまとまり、その中はクーポンIDの昇順/降順に並ぶ。
 */
class CouponListSortTest : AppJob() {

    private fun ids(list: List<CouponForView>) = list.map { it.couponId }

    @Test
    fun sortNumberPutsNumberedCouponsFirstAndTheRestByCouponId() {
        val list = listOf(
            CouponForView(testCoupon(couponId = 5, sortNumber = null)),
            CouponForView(testCoupon(couponId = 1, sortNumber = 3)),
            CouponForView(testCoupon(couponId = 4, sortNumber = 0)),
            CouponForView(testCoupon(couponId = 2, sortNumber = 1)),
            CouponForView(testCoupon(couponId = 3, sortNumber = null)),
        )

        val ascending = NautilusCoupon.sorted(
            list, CouponSortKey(CouponSortKey.KeyName.SORT_NUMBER, CouponSortKey.Order.ASCENDING))
        // Ascending: numbers 1 and 3 come first (ids 2 and 1), then the coupons whose number is
        // null or 0, by id (3, 4, 5). A 0 ranks with a missing number.
        assertEquals(listOf(2, 1, 3, 4, 5), ids(ascending))

        val descending = NautilusCoupon.sorted(
            list, CouponSortKey(CouponSortKey.KeyName.SORT_NUMBER, CouponSortKey.Order.DESCENDING))
        // Descending: 3 then 1 (ids 1 and 2) come first. Then id 4, whose number is 0, and last
        // the null-number coupons 5 and 3, in the order the list gives them.
        assertEquals(listOf(1, 2, 4, 5, 3), ids(descending))
    }

    @Test
    fun publishStartDateKeepsEqualDatesTogetherInCouponIdOrder() {
        val early = "2026-12-01T10:00:00+09:00"
        val late = "2026-12-05T10:00:00+09:00"
        val list = listOf(
            CouponForView(testCoupon(couponId = 9, publishStartDateTime = late)),
            CouponForView(testCoupon(couponId = 7, publishStartDateTime = early)),
            CouponForView(testCoupon(couponId = 8, publishStartDateTime = late)),
            CouponForView(testCoupon(couponId = 6, publishStartDateTime = early)),
        )

        val ascending = NautilusCoupon.sorted(
            list, CouponSortKey(CouponSortKey.KeyName.PUBLISH_START_DATE_TIME, CouponSortKey.Order.ASCENDING))
        // The early pair 6 and 7 comes first, then the late pair 8 and 9, each by id, though the
        // input had 7 before 6 and 9 before 8.
        assertEquals(listOf(6, 7, 8, 9), ids(ascending))

        val descending = NautilusCoupon.sorted(
            list, CouponSortKey(CouponSortKey.KeyName.PUBLISH_START_DATE_TIME, CouponSortKey.Order.DESCENDING))
        // Descending reverses both the dates and the id order within a date: late 9, 8, then early
        // 7, 6.
        assertEquals(listOf(9, 8, 7, 6), ids(descending))
    }
}
