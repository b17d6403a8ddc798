/*
 * Shared contract for pager activities. The nested builder writes category extras into launch
 * intents, and the default method reads them back to choose which pager fragment fills a
 * container.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.content.ContentCategory

interface CommonContentListPagerActivityInterface : ContentListActivityInterface {

    interface Builder {
        fun createIntent(context: Context): Intent
        fun createIntent(context: Context, category: ContentCategory): Intent
        fun createIntent(context: Context, categoryId: Int): Intent
        fun createIntent(context: Context, categoryAlias: String): Intent

        fun Intent.putCategoryId(categoryId: Int) {
            // Each category extra is paired with a categorySelected flag set to true.
            putExtra("categorySelected", true)
            putExtra("categoryId", categoryId)
        }

        fun Intent.putCategoryAlias(categoryAlias: String) {
            putExtra("categorySelected", true)
            putExtra("categoryAlias", categoryAlias)
        }
    }

    fun transactContentPagerFragment(@IdRes containerViewId: Int) {
        // Implementers that are not an AppCompatActivity get no fragment, because the fragment
        // manager and intent come from that class.
        if (this !is AppCompatActivity) return

        val categoryId = intent.getCategoryId()
        val categoryAlias = intent.getCategoryAlias()

        this.supportFragmentManager.beginTransaction()
            .replace(
                containerViewId,
                when {
                    // The id takes precedence over the alias. For example, an intent holding id 3
                    // and any alias opens category 3. With neither present, the no-argument pager
                    // is used.
                    categoryId != null -> CommonContentListPagerFragment.newInstance(categoryId)
                    categoryAlias != null -> CommonContentListPagerFragment.newInstance(categoryAlias)
                    else -> CommonContentListPagerFragment.newInstance()
                }
            )
            .commit()
    }
}
