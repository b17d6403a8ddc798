/*
 * Hosts the stamp card detail fragment. If the config module is still uninitialized, it asks the
 * application to force a restart. Otherwise it sets the layout and adds the fragment through the
 * interface's default method.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.stamp_ui.R

class NautilusStampCardDetailViewActivity : AppCompatActivity(), NautilusStampCardDetailViewActivityInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NautilusConfigの初期化がまだのときはリスタートする
        if (NautilusModuleStatus.UNINITIALIZED == NautilusConfig.moduleStatus) {
            (application as? NautilusApplicationInterface)?.let {
                it.onActivityForceRestart(this)
            }
            // Returning here skips the layout and the fragment, even when the application does not
            // implement the interface.
            return
        }

        setContentView(R.layout.activity_stamp_card_detail)

        // The container id comes from the layout set above, so this must come after
        // setContentView.
        transactStampCardDetailViewFragment(R.id.stamp_card_detail_container)
    }
}
