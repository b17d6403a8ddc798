package com.seldedex.ma2.stamp

/**
 * 景品交換要求 交換対象景品情報.
 * @property prizeId 交換する景品ID
 * @property prizeType 交換する景品種別
 */
data class ExchangePrizeRequestTargetPrize(
    val prizeId: Int,
    val prizeType: StampPrizeType
)
