/*
 * Replaces the first lottery in server state with one whose every draw wins, opens it from the
 * list and scratches its card with synthetic touches. The touches are given in window coordinates
 * and stop once the card clears its scratching listener. The test then checks the won-coupon text,
 * opens the coupon, and restarts the detail from its own intent to see the stored result.
 */
package com.seldedex.ma2.jobs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.seldedex.ma2.R
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryCircleScratchView
import com.seldedex.ma2.stubserver.Lottery
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * J19: the lottery list (route "lottery"), a lottery's scratch card scratched off with a finger, the
 * prize it shows, and "クーポンを確認する" opening the won coupon; opened again, the drawn lottery
 * shows its result (check_interval). Real drawing (NATIVE) lets the card count what was scratched.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J19LotteryTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.server.state.lotteries[0] = Lottery(1, "毎日くじ", 24 * 60, listOf(1 to 5)) // every draw wins coupon 5
        val list = SdkJob.navigate("lottery")
        SdkJob.waitForText(list, "毎日くじ")
        list.window.decorView.tapText("毎日くじ")
        val detail = AppJobs.nextScreen()
        val card = detail.findViewById<NautilusLotteryCircleScratchView>(R.id.scratch_view_scratch_card_cover)
        // The card accepts scratching only once its listener is set and it is on screen.
        SdkJob.waitUntil { card.scratchingListener != null && AppJobs.onScreen(card) }
        // A finger sweeps across the card, row by row, until it is scratched off.
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        // Every event gets a time one millisecond after the one before, so the view sees events in
        // order.
        var time = SystemClock.uptimeMillis()
        // Offsets inside the card are added to the card's window location, because the activity
        // dispatches touches in window coordinates.
        fun touch(action: Int, x: Int, y: Int) = detail.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, at[0] + x.toFloat(), at[1] + y.toFloat(), 0))
        // Sweeps a row every 40 pixels from top to bottom; a 400-pixel card gets 11 rows, at 0
        // through 400.
        for (y in 0..card.height step 40) {
            // A cleared listener ends the sweep early.
            if (card.scratchingListener == null) break
            touch(MotionEvent.ACTION_DOWN, 0, y); touch(MotionEvent.ACTION_MOVE, card.width, y); touch(MotionEvent.ACTION_UP, card.width, y)
            // Running the main looper after each row lets the card handle that row before the
            // listener is checked again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        SdkJob.waitForText(detail, "クーポン獲得！")
        detail.window.decorView.tapText("クーポンを確認する")
        SdkJob.waitForText(AppJobs.nextScreen(), "抽選 1等 3000円引き")
        // Restarting the detail from its own intent must show the earlier result rather than a new
        // card.
        SdkJob.waitForText(StartUpDriver.start(detail.intent), "クーポン獲得！")
    }
}
