/*
 * Base screen for the stamp rally spot list. onCreate checks the module status before building any
 * UI. It then inflates the layout and passes the container id to
 * transactStampRallySpotListViewFragment, which subclasses implement through the interface. Up
 * navigation finishes the activity.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.stamp_rally_ui.R

/**
 * スタンプラリーのスポット一覧を表示する画面のベースアクティビティです。
 */
abstract class AbstractNautilusStampRallySpotListViewActivity : AppCompatActivity(), NautilusStampRallySpotListViewActivityInterface,
    NautilusLocationProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = NautilusConfig
        if (config.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            // モジュールが未初期化の場合は再起動する
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returning here skips setContentView, so no layout or fragment is set up while the
            // module is uninitialized. If the application does not implement
            // NautilusApplicationInterface, the restart call is skipped too.
            return
        }
        setContentView(R.layout.activity_stamp_rally_spot_list)
        transactStampRallySpotListViewFragment(R.id.stamp_rally_spot_list_container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // 戻るボタンでActivityを終了する
        finish()
        return super.onSupportNavigateUp()
    }
}
