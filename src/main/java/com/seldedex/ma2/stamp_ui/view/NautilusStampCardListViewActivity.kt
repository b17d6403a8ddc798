/*
 * Shows the stamp card list: when the module is uninitialized it asks the application to restart
 * this activity; otherwise it inflates its layout and puts the list fragment, built from intent
 * extras, into the container.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.stamp_ui.R

class NautilusStampCardListViewActivity : AppCompatActivity(), NautilusStampCardListViewActivityInterface {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Module not initialized (e.g. process was restarted): let the application restart this activity
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_stamp_card_list)

        // Runs after setContentView so the container id exists.
        transactStampCardListViewFragment(R.id.stamp_card_list_container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation just finishes this activity.
        finish()
        return super.onSupportNavigateUp()
    }
}
