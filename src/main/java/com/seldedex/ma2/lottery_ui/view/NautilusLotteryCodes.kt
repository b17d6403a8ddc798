/*
 * String keys; ARG_LOTTERY_ID matches the extra name that putLotteryId writes.
 */
package com.seldedex.ma2.lottery_ui.view

object NautilusLotteryCodes {

    const val REGISTER_KEY_LOTTERY_DETAIL = "lotteryDetail"
    internal const val ARG_LOTTERY_ID = "lotteryId"

}
