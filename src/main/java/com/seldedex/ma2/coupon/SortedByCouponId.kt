/*
 * Orders coupons for view by ascending couponId using compareValues, so equal IDs compare as 0.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

import kotlin.comparisons.compareValues

class SortedByCouponId : Comparator<CouponForView> {
    override fun compare(o: CouponForView, o1: CouponForView): Int =
        compareValues(o.couponId, o1.couponId)
}
