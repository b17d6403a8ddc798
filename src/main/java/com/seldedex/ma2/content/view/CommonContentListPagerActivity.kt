/*
 * Hosts the paged content list. After a module status check, it inflates its layout and lets the
 * shared interface method place a pager fragment chosen from the launch intent. The companion
 * builds launch intents that carry no category, a category id or a category alias. Detail intents
 * are built only for content with a known type.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.content.ContentCategory
import com.seldedex.ma2.content.R
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus

class CommonContentListPagerActivity : AppCompatActivity(), CommonContentListPagerActivityInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the module is uninitialized, the activity skips its layout and asks the
        // application, if it implements the interface, to restart it.
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_common_content_list_pager)
        transactContentPagerFragment(R.id.container)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished before the default handling runs, so up navigation closes this
        // screen every time.
        finish()

        return super.onSupportNavigateUp()
    }

    /**
     * Returns null when the content has no type, because the detail intent needs one.
     */
    override fun createContentDetailActivityIntent(context: Context, content: ContentForView): Intent? =
        content.contentType?.let { type ->
            ContentDetailActivity.createIntent(context, content.contentId, type)
        }

    companion object : CommonContentListPagerActivityInterface.Builder {
        @JvmStatic
        override fun createIntent(context: Context): Intent =
            Intent(context, CommonContentListPagerActivity::class.java)

        @JvmStatic
        override fun createIntent(context: Context, category: ContentCategory): Intent =
            Intent(context, CommonContentListPagerActivity::class.java).apply {
                putCategoryId(category.categoryId)
            }

        @JvmStatic
        override fun createIntent(context: Context, categoryId: Int): Intent =
            Intent(context, CommonContentListPagerActivity::class.java).apply {
                putCategoryId(categoryId)
            }

        @JvmStatic
        override fun createIntent(context: Context, categoryAlias: String) =
            Intent(context, CommonContentListPagerActivity::class.java).apply {
                putCategoryAlias(categoryAlias)
            }
    }
}
