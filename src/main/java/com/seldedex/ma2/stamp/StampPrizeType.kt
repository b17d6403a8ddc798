/*
 * Maps integer prize type codes to the COUPON or POINT constants.
 */
package com.seldedex.ma2.stamp

/**
 * プライズ種別
 */
enum class StampPrizeType(internal val typeValue: Int) {
    /** クーポン */
    COUPON(1),

    /** ポイント */
    POINT(2);

    companion object {
        /**
         * Unknown codes, such as 3, return defaultValue, which is COUPON unless the caller passes
         * another.
         */
        fun fromTypeValue(typeValue: Int, defaultValue: StampPrizeType = COUPON): StampPrizeType =
            StampPrizeType.values().firstOrNull { it.typeValue == typeValue } ?: defaultValue
    }
}
