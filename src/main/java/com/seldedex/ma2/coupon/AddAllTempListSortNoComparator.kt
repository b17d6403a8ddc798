/*
 * Orders CouponForView items by sortNo, ascending (for example 1 before 3), and compareValues
 * places any null first.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

internal class AddAllTempListSortNoComparator<T>: Comparator<CouponForView> {
    override fun compare(o1: CouponForView, o2: CouponForView) = compareValues(o1.sortNo, o2.sortNo)
}
