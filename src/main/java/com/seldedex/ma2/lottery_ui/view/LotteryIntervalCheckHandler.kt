/*
 * When an interval check result arrives, this calls sendShowLotteryResult on the captured fragment
 * and then bindResultView, in that order.
 */
package com.seldedex.ma2.lottery_ui.view

import android.view.View
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding

private class LotteryIntervalCheckHandler(
    private val fragment: NautilusLotteryDetailViewFragment,
    private val lottery: LotteryForView,
    private val binding: FragmentLotteryDetailBinding,
    private val view: View
) : (LotteryIntervalCheckResultForView) -> Unit {
    override fun invoke(result: LotteryIntervalCheckResultForView) {
        fragment.apply {
            sendShowLotteryResult(lottery, result)
            // The qualified this@ passes the handler's captured view; inside apply, a bare view
            // would resolve to the fragment's own view property.
            bindResultView(binding, this@LotteryIntervalCheckHandler.view, lottery, result)
        }
    }
}
