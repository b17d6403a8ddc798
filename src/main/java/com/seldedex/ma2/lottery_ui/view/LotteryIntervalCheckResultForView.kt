/*
 * Holds an interval check's outcome, with optional rank and prize.
 */
package com.seldedex.ma2.lottery_ui.view

import com.seldedex.ma2.lottery.LotteryPrize

data class LotteryIntervalCheckResultForView(
        val checkResult: Boolean,
        val rank: Int?,
        val prize: LotteryPrize?
)
