/*
 * Orders CouponForView items by couponId, ascending, and compareValues places any null first.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

internal class AddAllTempListCouponIdComparator<T>: Comparator<CouponForView> {
    override fun compare(o1: CouponForView, o2: CouponForView) = compareValues(o1.couponId, o2.couponId)
}
