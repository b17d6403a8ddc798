/*
 * Lets an activity mix in a default method that reads the lottery id extra from its own intent and
 * shows the matching detail fragment in a given container. Builder declares intent factories, plus
 * a helper that stores the id under the extra name that method reads.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryCodes.ARG_LOTTERY_ID

interface NautilusLotteryDetailActivityInterface {

    fun transactNautilusLotteryDetailViewFragment(containerViewId: Int) {
        // Implementers that are not an AppCompatActivity get nothing: the call returns without
        // error.
        if (this !is AppCompatActivity) return
        // A missing extra reads as -1 and any negative id is rejected; both cases reach the throw
        // instead of showing a fragment.
        intent.getIntExtra(ARG_LOTTERY_ID, -1)
            .takeIf { id -> id >= 0 }
            ?.let { id ->
                supportFragmentManager.beginTransaction().run {
                    replace(
                        containerViewId,
                        NautilusLotteryDetailViewFragment.newInstance(id)
                    )
                    commit()
                }
            } ?: throw IllegalArgumentException("抽選情報が存在しない")
    }

    interface Builder {

        fun createIntent(context: Context, lotteryId: Int): Intent

        fun createIntent(context: Context, lottery: Lottery): Intent

        /**
         * The literal key must stay equal to ARG_LOTTERY_ID, or
         * transactNautilusLotteryDetailViewFragment will not find the id.
         */
        fun Intent.putLotteryId(lotteryId: Int) {
            putExtra("lotteryId", lotteryId)
        }

    }
}
