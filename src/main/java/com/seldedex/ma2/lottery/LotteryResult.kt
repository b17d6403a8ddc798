/*
 * Holds a rank, which is always present, and a prize that may be null.
 */
package com.seldedex.ma2.lottery

data class LotteryResult(
    val rank: Int,
    val prize: LotteryPrize?,
)
