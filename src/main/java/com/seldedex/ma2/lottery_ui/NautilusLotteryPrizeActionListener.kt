/*
 * Callback for opening a lottery prize; NautilusLotteryUI keeps the registered instance in
 * actionListener.
 */
package com.seldedex.ma2.lottery_ui

import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryPrize

interface NautilusLotteryPrizeActionListener {

	fun openLotteryPrize(lottery: Lottery, prize: LotteryPrize)
}
