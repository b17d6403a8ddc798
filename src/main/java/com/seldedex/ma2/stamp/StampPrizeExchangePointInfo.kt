package com.seldedex.ma2.stamp

/**
 * 景品交換結果のポイントに関する情報
 *
 * @param point 付与されたポイント数
 */
data class StampPrizeExchangePointInfo(
    val point: Int?
)
