/*
 * Maps integer coupon type codes to constants.
 */
package com.seldedex.ma2.coupon

/**
 * クーポンの種類.
 */
enum class CouponType(val typeValue: Int) {
    /** 全体共通. */
    COMMON(1),
    /** 個別. */
    PRIVATE(2),
    /** お気に入り店舗. */
    FAVORITE_SHOP(3),
    /** 賞品と交換. */
    PRIZE(4);

    companion object {
        /**
         * Returns the constant whose typeValue matches, so 3 gives FAVORITE_SHOP; codes outside 1
         * to 4, such as 0, give null.
         */
        fun fromTypeValue(typeValue: Int): CouponType? {
            values().forEach {
                if (typeValue == it.typeValue) return it
            }
            return null
        }
    }
}
