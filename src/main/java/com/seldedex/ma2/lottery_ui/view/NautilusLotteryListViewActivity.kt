/*
 * Hosts the lottery list screen. The companion builds the intent that opens this activity, and
 * onCreate sets the layout and puts the list fragment into its container. The activity also builds
 * the intents that open the detail screen for a lottery id. When the module status is still
 * UNINITIALIZED, onCreate hands control to the application and stops before any layout is set.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.lottery_ui.R

class NautilusLotteryListViewActivity :
    AppCompatActivity(),
    NautilusLotteryListViewActivityInterface,
    NautilusLotteryDetailActivityIntentCreator {
    companion object : NautilusLotteryListViewActivityInterface.Builder {
        @JvmStatic
        override fun createIntent(context: Context): Intent {
            return Intent(context, NautilusLotteryListViewActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The early return skips both setContentView and the fragment transaction, so an
        // application that does not implement NautilusApplicationInterface leaves this activity
        // with no content.
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_lottery_list)

        transactNautilusLotteryListViewFragment(R.id.container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish runs before the superclass handles up navigation, so pressing Up always closes
        // this activity.
        finish()
        return super.onSupportNavigateUp()
    }

    override fun createLotteryDetailActivityIntent(context: Context, lotteryId: Int): Intent {
        return NautilusLotteryDetailViewActivity.createIntent(context, lotteryId)
    }
}
