/*
 * Pairs a rank with an optional prize for display.
 */
package com.seldedex.ma2.lottery_ui.view

import com.seldedex.ma2.lottery.LotteryPrize

data class LotteryResultForView(
    val rank: Int,
    val prize: LotteryPrize?
)
