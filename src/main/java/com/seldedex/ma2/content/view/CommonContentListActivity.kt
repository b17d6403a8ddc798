/*
 * Hosts a content list screen and links its items to a detail screen. The companion builds launch
 * intents that mark a category as selected, given as a category object, a numeric id or an alias
 * string. When the container asks for its fragment, setupFragment hands off to the interface
 * default, which reads those intent extras back to build the list. Each tapped item becomes a
 * detail intent only when it has a content type.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.seldedex.ma2.content.ContentCategory
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.view.inner.FragmentContainerActivity

class CommonContentListActivity : FragmentContainerActivity(), CommonContentListActivityInterface {
    companion object : CommonContentListActivityInterface.Builder {
        /**
         * A null category sends a null id, yet the intent still marks a category as selected.
         */
        @JvmStatic
        override fun createIntent(
            context: Context,
            category: ContentCategory?
        ): Intent = createIntent(context, category?.categoryId)
        @JvmStatic
        override fun createIntent(
            context: Context,
            categoryId: Int?
        ): Intent = Intent(context, CommonContentListActivity::class.java).apply {
            putCategoryId(categoryId)
        }
        @JvmStatic
        override fun createIntent(
            context: Context,
            categoryAlias: String?
        ): Intent = Intent(context, CommonContentListActivity::class.java).apply {
            putCategoryAlias(categoryAlias)
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished directly, while the parent's navigate-up result is still
        // returned to the caller.
        finish()
        return super.onSupportNavigateUp()
    }
    override fun setupFragment(
        id: Int,
        fragmentManager: FragmentManager
    ) {
        // The interface default replaces whatever is in the container with a list fragment built
        // from this activity's intent extras.
        transactContentListFragment(id)
    }
    override fun createContentDetailActivityIntent(
        context: Context,
        content: ContentForView,
    ): Intent?  {
        val contentId = content.contentId
        // Items without a content type return null, so no detail screen is opened for them.
        val contentType: ContentType = content.contentType ?: return null
        return ContentDetailActivity.createIntent(context, contentId, contentType)
    }
}
