/*
 * Hosts the default content detail screen. The companion builds Intents, and its three-argument
 * form carries the content id and type as extras. onCreate places the detail fragment, which
 * receives those extras, into the layout container. If the module is still uninitialized, the
 * activity hands itself to the application for a forced restart instead of building its view.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.R
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus

/**
 * コンテンツの詳細画面クラス
 *
 * コンテンツの詳細画面を構成する際には、コンテンツIDとコンテンツ種別をExtraとして受け取れます。
 */
@Suppress("unused")
public class ContentDetailActivity : AppCompatActivity(), ContentDetailActivityInterface {

    public companion object : ContentDetailActivityInterface.Builder {

        /**
         * コンテンツの詳細画面を開くためのIntentを構成します。
         *
         * @param context コンストラクションに利用するContext
         */
        @JvmStatic
        override fun createIntent(context: Context, contentId: Int): Intent =
            Intent(context, ContentDetailActivity::class.java)

        /**
         * コンテンツの詳細画面を開くためのIntentを構成します。
         *
         * @param context コンストラクションに利用するContext
         * @param contentId 表示対象となるコンテンツのID
         */
        @JvmStatic
        override fun createIntent(context: Context, contentId: Int, contentType: ContentType): Intent {
            // The bundle from ContentDetailNavParams.createBundle travels as Intent extras.
            // transactContentDetailFragment later passes it whole to
            // ContentDetailFragment.newInstance.
            return Intent(context, ContentDetailActivity::class.java).apply {
                putExtras(
                    ContentDetailNavParams.createBundle(contentId, contentType)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return skips setContentView and the fragment transaction. If the application
        // does not implement NautilusApplicationInterface, nothing further happens and the
        // activity is left without content.
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }
        setContentView(R.layout.activity_content_detail)
        transactContentDetailFragment(R.id.container)
    }

    /**
     * Action Barの戻るボタンでこの画面を閉じます。
     */
    override fun onSupportNavigateUp(): Boolean {
        // finish runs first, and the value from the super implementation is then returned
        // unchanged.
        finish()
        return super.onSupportNavigateUp()
    }
}
