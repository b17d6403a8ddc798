/*
 * Maps integer expiry type codes to DAY, MONTH or SPECIFIC_DATE.
 */
package com.seldedex.ma2.stamp

/**
 * 有効期限種別
 */
enum class StampPrizeUseLimitType(internal val typeValue: Int) {
    /** 交換日基準 */
    DAY(1),

    /** 交換月基準 */
    MONTH(2),

    /** 期限固定 */
    SPECIFIC_DATE(99);

    companion object {
        /**
         * Codes must match exactly: 99 gives SPECIFIC_DATE, while 3 returns defaultValue, which is
         * DAY by default.
         */
        fun fromTypeValue(typeValue: Int, defaultValue: StampPrizeUseLimitType = DAY): StampPrizeUseLimitType =
            StampPrizeUseLimitType.values().firstOrNull { it.typeValue == typeValue } ?: defaultValue
    }
}
