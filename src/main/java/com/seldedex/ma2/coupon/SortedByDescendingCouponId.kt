/*
 * Orders coupons for view by descending couponId by passing the operands to compareValues in
 * reverse order.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

import kotlin.comparisons.compareValues

class SortedByDescendingCouponId : Comparator<CouponForView> {
    override fun compare(o: CouponForView, o1: CouponForView): Int =
        compareValues(o1.couponId, o.couponId)
}
