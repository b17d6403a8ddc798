/*
 * Lists the coupon request kinds, each with its own integer typeValue from 1 to 15, and maps an
 * integer back to its kind.
 */
package com.seldedex.ma2.coupon.view

/**
 * @suppress
 */
enum class CouponRequestType(val typeValue: Int) {
    GET_COMMON_COUPON_LIST(1),
    GET_COMMON_COUPON_COUNT(2),
    GET_PRIVATE_COUPON_LIST(3),
    GET_PRIVATE_COUPON_COUNT(4),
    GET_FAVORITE_SHOP_COUPON_LIST(5),
    GET_FAVORITE_SHOP_COUPON_COUNT(6),
    GET_PRIZE_COUPON_LIST(7),
    GET_PRIZE_COUPON_COUNT(8),
    USE_COUPON(9),
    SET_FAVORITE_COUPON(10),
    DELETE_FAVORITE_COUPON(11),
    GET_FAVORITE_COUPON_LIST(12),
    GET_CATEGORY_LIST(13),
    PUBLISH_PRIZE_COUPON(14),
    SET_COUPON_VIEW_LOG(15);

    companion object {
        /**
         * Checks every value in declaration order; a value with no match, such as 0 or 16, returns
         * null.
         */
        fun fromTypeValue(value: Int): CouponRequestType? {
            for (t in values()) {
                if (t.typeValue == value) {
                    return t
                }
            }
            return null
        }
    }
}
