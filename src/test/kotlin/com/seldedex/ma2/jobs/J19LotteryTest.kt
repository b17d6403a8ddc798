package com.seldedex.ma2.jobs

import com.seldedex.ma2.lottery_ui.view.NautilusLotteryCircleScratchView
import org.junit.Test

/** J19: the lottery list (route "lottery"), its detail, the draw by scratching, and the interval check of a drawn lottery. */
class J19LotteryTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val list = SdkJob.navigate("lottery")
        SdkJob.waitForText(list, "毎日くじ")
        SdkJob.click(list, "毎日くじ")
        val detail = SdkJob.open()
        fun scratch(v: android.view.View): NautilusLotteryCircleScratchView? = v as? NautilusLotteryCircleScratchView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scratch(g.getChildAt(it)) } }
        SdkJob.waitUntil { scratch(detail.window.decorView)?.scratchingListener != null }
        // The user scratches the card off: the view reports 100 %.
        scratch(detail.window.decorView)!!.scratchingListener!!.onScratchingPercentChanged(100)
        SdkJob.waitUntil { SdkJob.user().lotteryRuns.containsKey(1) }
        // The lottery is done now: opened again, its detail runs the interval check.
        SdkJob.open(detail.intent)
        SdkJob.waitUntil { SdkJob.server.log.any { it.endsWith("/check_interval") } }
    }
}
