package com.seldedex.ma2.stamp

/**
 * 景品交換結果のクーポンに関する情報
 *
 * @param couponExchangeId クーポンのID
 */
data class StampPrizeExchangeCouponInfo(
    val couponExchangeId: Int?
)
