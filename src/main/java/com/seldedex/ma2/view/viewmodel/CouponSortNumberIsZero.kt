/*
 * Predicate that is true only when a coupon's sortNumber is exactly zero; null gives false.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon

internal object CouponSortNumberIsZero : (Coupon) -> Boolean {
    override fun invoke(it: Coupon): Boolean {
        return it.sortNumber != null && it.sortNumber == 0
    }
}
