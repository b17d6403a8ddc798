/*
 * Shows the favorite content list screen. On creation it first checks the module status: if it is
 * uninitialized, it asks the application for a forced restart and stops. Otherwise it inflates the
 * layout, and the interface's default method places the list fragment. Items map to detail
 * intents, and the companion builds the launch intent.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.content.R
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus

import kotlin.jvm.JvmStatic

class FavoriteContentListActivity: AppCompatActivity(), FavoriteContentListActivityInterface {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // if NAUTILUS hasn't been initialized for some reason,
        // force to restart the application
        if(NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            // If the application doesn't implement the interface, nothing restarts and the screen
            // is left without a layout.
            val nai = application as? NautilusApplicationInterface ?: return
            nai.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_favorite_content_list)
        transactFavoriteContentListFragment(R.id.container)
    }

    override fun createContentDetailActivityIntent(context: Context, content: ContentForView): Intent? {
        val contentId = content.contentId
        // Content without a type yields null, so no detail intent is built for it.
        return content.contentType?.let { ContentDetailActivity.createIntent(context, contentId, it) }
    }

    companion object: FavoriteContentListActivityInterface.Builder {
        @JvmStatic
        override fun createIntent(context: Context): Intent {
            return Intent(context, FavoriteContentListActivity::class.java)
        }
    }
}
