/*
 * Orders CouponForView items by sortNo, descending, by swapping the arguments to compareValues, so
 * 3 comes before 1 and any null comes last.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView

internal class AddAllTempListSortNoDescendingComparator<T>: Comparator<CouponForView> {
    override fun compare(o1: CouponForView, o2: CouponForView) = compareValues(o2.sortNo, o1.sortNo)
}
