/*
 * Sorts coupons for view in ascending order of the value getSortedOrder gives for the key, using
 * its first element or the second when the first is null. compareValues puts nulls first.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

import kotlin.comparisons.compareValues

class CompareBySortKey(private val sortKey: CouponSortKey) : Comparator<CouponForView> {
    override fun compare(o: CouponForView, o1: CouponForView): Int = compareValues(
        NautilusCoupon.getSortedOrder(o, sortKey).first ?: NautilusCoupon.getSortedOrder(o, sortKey).second,
        NautilusCoupon.getSortedOrder(o1, sortKey).first ?: NautilusCoupon.getSortedOrder(o1, sortKey).second
    )
}
