package com.seldedex.ma2.lottery

/**
 * Pairs a boolean check outcome with a rank and prize, either of which may be null.
 */
data class LotteryIntervalCheckResult(
    val checkResult: Boolean,
    val rank: Int?,
    val prize: LotteryPrize?,
)
