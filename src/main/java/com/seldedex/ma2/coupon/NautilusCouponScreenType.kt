/*
 * Names the coupon screens; key gives the routing-table key, for example "coupon_list".
 */
package com.seldedex.ma2.coupon

enum class NautilusCouponScreenType {
    COUPON_DETAIL,
    COUPON_LIST,
    COUPON_LIST_PAGER,
    FAVORITE_COUPON_LIST;

    internal val key: String
        get() = name.lowercase()
}
