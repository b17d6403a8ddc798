/*
 * Maps use-method codes 0 to 2 to constants, with the codes and lookup visible only inside this
 * module.
 */
package com.seldedex.ma2.coupon

/**
 * クーポンの使用方法.
 */
enum class CouponUseType(internal val typeValue: Int) {
    /** 交換を伴わない. */
    NOT_EXCHANGE(0),
    /** 交換を伴う. */
    EXCHANGE(1),
    /** 交換コードを使用する. */
    USE_EXCHANGE_CODE(2);

    internal companion object {
        /**
         * Unknown codes, such as 3, return null rather than throwing.
         */
        internal fun fromTypeValue(typeValue: Int): CouponUseType? {
            values().forEach {
                if (typeValue == it.typeValue) return it
            }
            return null
        }
    }
}
