/*
 * After layout, this measures the vertical space left in the root constraint below the lottery
 * image and the info view. It turns that space into a pixel offset and passes it to the fragment
 * to set up the scratch card image.
 */
package com.seldedex.ma2.lottery_ui.view

import android.view.View
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding
import com.seldedex.ma2.view.ktx.toDp
import com.seldedex.ma2.view.ktx.toPx

internal class ScratchCardInfoPreDrawRunnable(
    private val lotteryImageView: View,
    private val binding: FragmentLotteryDetailBinding,
    private val infoView: View,
    private val fragment: NautilusLotteryDetailViewFragment,
    private val viewInlined: View,
    private val lotteryInlined: LotteryForView,
) : Runnable {
    override fun run() {
        val remainHeight = binding.viewRootConstraint.height - lotteryImageView.measuredHeight - infoView.measuredHeight
        val dp = remainHeight.toDp(fragment.requireContext())
        // Below 240dp a fixed 20dp is used, otherwise half of what exceeds 200dp; for example,
        // 300dp gives (300-200)/2 = 50dp. Both branches give 20dp at 240dp.
        val px = if (dp < 240f) {
            20.toPx(fragment.requireContext())
        } else {
            ((dp - 200) / 2).toPx(fragment.requireContext())
        }

        fragment.initScratchCardImageView(
            binding,
            viewInlined,
            px.toInt(),
            lotteryInlined
        )
    }

}
