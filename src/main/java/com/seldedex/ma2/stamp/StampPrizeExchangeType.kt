/*
 * Maps integer codes for the stamp card prize exchange mode to enum constants.
 */
package com.seldedex.ma2.stamp

/**
 * スタンプカードの景品交換のタイプ
 *
 * @property AUTOMATIC 自動交換
 * @property MANUAL 手動交換
 */
enum class StampPrizeExchangeType(
    internal val typeValue: Int
) {
    AUTOMATIC(1),
    MANUAL(2);

    companion object {
        /**
         * Any code other than 1 or 2 returns defaultValue, which is MANUAL unless the caller
         * passes another.
         */
        fun fromTypeValue(
            typeValue: Int,
            defaultValue: StampPrizeExchangeType = MANUAL
        ): StampPrizeExchangeType =
            StampPrizeExchangeType.values().firstOrNull { it.typeValue == typeValue }
                ?: defaultValue
    }
}
