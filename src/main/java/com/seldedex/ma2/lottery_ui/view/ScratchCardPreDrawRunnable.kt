/*
 * Delays scratch card setup by one more pre-draw pass: it registers a one-shot listener on the
 * lottery image, so ScratchCardInfoPreDrawRunnable measures only after that image is laid out,
 * with the anchor used as the info view.
 */
package com.seldedex.ma2.lottery_ui.view

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding

private class ScratchCardPreDrawRunnable(
    private val binding: FragmentLotteryDetailBinding,
    private val viewInlined: View,
    private val lotteryInlined: LotteryForView,
    private val fragment: NautilusLotteryDetailViewFragment,
    private val anchor: View,
) : Runnable {
    override fun run() {
        val lotteryImageView: View = binding.imageViewLottery
        OneShotPreDrawListener.add(
            lotteryImageView,
            ScratchCardInfoPreDrawRunnable(lotteryImageView, binding, anchor, fragment, viewInlined, lotteryInlined)
        )
    }
}
