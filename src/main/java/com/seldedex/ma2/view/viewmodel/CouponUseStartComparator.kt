/*
 * Orders coupons by parsed use start in epoch milliseconds; a null useStartDateTime is parsed from
 * a fixed literal instead, which decides where such coupons sort.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon

import java.text.DateFormat

internal class CouponUseStartComparator(private val dateFormat: DateFormat) : Comparator<Coupon> {
    override fun compare(first: Coupon, second: Coupon): Int {
        return compareValues(
            dateFormat.parse(first.useStartDateTime?.dateTimeString ?: "0000-00-00T00:00:00+09:00").time,
            dateFormat.parse(second.useStartDateTime?.dateTimeString ?: "0000-00-00T00:00:00+09:00").time
        )
    }
}
