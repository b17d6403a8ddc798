/*
 * Hosts the stamp rally detail fragment, but when the module is still uninitialized it asks the
 * application to restart the activity instead.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.stamp_rally_ui.R

class NautilusStampRallyDetailViewActivity :
    AppCompatActivity(),
    NautilusStampRallyDetailViewActivityInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (NautilusConfig.moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> {
                // If the application does not implement the interface, nothing happens and no
                // content view is set.
                val nai = application as? NautilusApplicationInterface
                nai?.onActivityForceRestart(this)
            }
            else -> {
                setContentView(R.layout.activity_stamp_rally_detail)
                // The fragment is added on every onCreate, including recreation.
                transactStampRallyDetailViewFragment(
                    containerId = R.id.stamp_rally_detail_container,
                )
            }
        }
    }
}
