/*
 * Orders coupons by couponId via compareValues, which sorts null before any value.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon

internal class CouponIdComparator : Comparator<Coupon> {
    override fun compare(first: Coupon, second: Coupon): Int {
        return compareValues(first.couponId, second.couponId)
    }
}
