/*
 * When a scratch-percent result arrives, this marks the lottery as done running, reports the
 * result to be shown, then binds it into the detail views.
 */
package com.seldedex.ma2.lottery_ui.view

import android.view.View
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding

private class ScratchPercentResultHandler(
    private val fragment: NautilusLotteryDetailViewFragment,
    private val lottery: LotteryForView,
    private val binding: FragmentLotteryDetailBinding,
    private val view: View
) : (LotteryResultForView) -> Unit {
    override fun invoke(result: LotteryResultForView) {
        fragment.apply {
            sendDoneLotteryRunning(lottery)
            sendShowLotteryResult(lottery, result)
            // The qualified this@ passes the captured view, not the fragment's own view property
            // that apply would otherwise resolve.
            bindResultView(binding, this@ScratchPercentResultHandler.view, lottery, result)
        }
    }
}
