/*
 * Kinds of coupon log entries, each with a fixed integer type value.
 */
package com.seldedex.ma2.coupon

public enum class CouponLogType(public val typeValue: Int) {
    VIEW_COUPON(1),
    TAP_COUPON_URL(2)
}
