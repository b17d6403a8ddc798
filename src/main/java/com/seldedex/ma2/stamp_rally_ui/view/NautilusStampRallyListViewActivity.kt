/*
 * The activity entry point for the stamp rally list. While the module status is UNINITIALIZED, it
 * passes itself to the application's force-restart hook instead of building any UI. Otherwise it
 * inflates its layout and places the list container fragment, which receives the intent extras.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.tools.logging.Plank

class NautilusStampRallyListViewActivity : AppCompatActivity(), NautilusStampRallyListViewActivityInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Plank.d("onCreate:${NautilusConfig.moduleStatus}")
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (this.application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
        } else {
            setContentView(R.layout.activity_stamp_rally_list)
            transactStampRallyListViewFragment(R.id.stamp_rally_list_container)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Calling finish here makes the up button close the activity.
        finish()
        return super.onSupportNavigateUp()
    }
}
