/*
 * Hosts the lottery detail fragment. onCreate inflates the layout and places the fragment for the
 * id carried in the intent, and the companion builds those intents. While the module status is
 * still uninitialized, the activity passes itself to the application's force-restart hook and
 * skips setting up its content.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery_ui.R

class NautilusLotteryDetailViewActivity
    : AppCompatActivity(), NautilusLotteryDetailActivityInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return leaves the activity without a layout; if the application is not a
        // NautilusApplicationInterface, nothing else happens.
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_lottery_detail)
        // Throws IllegalArgumentException when the intent has no non-negative lottery id.
        transactNautilusLotteryDetailViewFragment(R.id.container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing here closes the activity before the default up navigation runs.
        finish()
        return super.onSupportNavigateUp()
    }

    companion object: NautilusLotteryDetailActivityInterface.Builder {

        /**
         * Delegates to the id overload, so both overloads produce the same intent.
         */
        @JvmStatic
        override fun createIntent(context: Context, lottery: Lottery): Intent =
            createIntent(context, lottery.lotteryId)

        @JvmStatic
        override fun createIntent(context: Context, lotteryId: Int): Intent =
            Intent(context, NautilusLotteryDetailViewActivity::class.java).also {
                it.putLotteryId(lotteryId)
            }

    }
}
