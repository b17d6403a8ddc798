package com.seldedex.ma2.stamp

/**
 * 景品交換要求情報.
 * @property targetPrizeList 交換対象景品情報
 */
data class ExchangePrizeRequestInfo(
    val targetPrizeList: List<ExchangePrizeRequestTargetPrize>
)
