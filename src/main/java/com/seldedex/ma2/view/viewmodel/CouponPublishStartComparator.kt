/*
 * Orders coupons by publish start, parsing each dateTimeString with the given DateFormat and
 * comparing epoch milliseconds; an unparsable string throws ParseException.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.coupon.Coupon

import java.text.DateFormat

internal class CouponPublishStartComparator(private val dateFormat: DateFormat) : Comparator<Coupon> {
    override fun compare(first: Coupon, second: Coupon): Int {
        return compareValues(
            dateFormat.parse(first.publishStartDateTime.dateTimeString).time,
            dateFormat.parse(second.publishStartDateTime.dateTimeString).time
        )
    }
}
