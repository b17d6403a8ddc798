/*
 * Orders coupons by sortNumber via compareValues, so a null sortNumber sorts first.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon

internal class CouponSortNumberComparator : Comparator<Coupon> {
    override fun compare(first: Coupon, second: Coupon): Int {
        return compareValues(first.sortNumber, second.sortNumber)
    }
}
