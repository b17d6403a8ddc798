/*
 * Shows the favorites variant of the shared content list screen by supplying favorite-specific
 * view models and texts to AbstractContentListFragment. When categories are modified, it stores
 * the deduplicated id list as the hosting activity's OK result, and
 * FavoriteContentListResultContract reads that list back for the caller. onViewCreated creates a
 * lifecycle observer over the activity's result registry. Opening a content detail goes through
 * that observer, and the detail's result refreshes the paged list. The toolbar gets a close item
 * that finishes the activity, and each resume sends an analytics event.
 */
package com.seldedex.ma2.content.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.viewmodel.CategoryListViewModel
import com.seldedex.ma2.content.viewmodel.FavoriteContentListViewModel
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView

class FavoriteContentListFragment :
    AbstractContentListFragment(R.layout.fragment_favorite_content_list) {
    /**
     * Assigned in onViewCreated, so calling startContentDetailActivity before then throws for an
     * uninitialized lateinit property.
     */
    private lateinit var observer: ContentListFragmentLifecycleObserver

    override val viewModel: FavoriteContentListViewModel by viewModels()
    override val categoryViewModel: CategoryListViewModel by viewModels()

    override fun initContentListConfig(): ContentListConfig = FavoriteContentListConfig()

    override fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        // The base call runs first so modifiedCategoryIdList already holds the new ids when the
        // result is rebuilt.
        super.addModifyCategoryIdList(categoryIdList)
        setResult()
    }

    /**
     * Replaces the activity result each time with the whole list after distinct, so ids 3, 5, 3
     * become the array [3, 5].
     */
    private fun setResult() {
        val intent = Intent()
            .putExtra(
                RESULT_MODIFY_CONTENT_ID_LIST,
                modifiedCategoryIdList.distinct().toIntArray()
            )
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    override fun startContentDetailActivity(contentDetailActivityIntent: Intent) {
        observer.startContentDetailActivity(contentDetailActivityIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observer =
            ContentListFragmentLifecycleObserverImpl(requireActivity().activityResultRegistry)
        // Lifecycle dispatches the events up to the current state to a newly added observer, so it
        // catches up from here.
        lifecycle.addObserver(observer)

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        view.findViewById<MaterialToolbar>(R.id.toolbar)!!.apply {
            title = config.favoriteListScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)

            // 閉じるボタンプログラム設置
            menu.clear()
            // The close item takes the list screen title as its label, while the toolbar shows the
            // favorite list title.
            menu.add(Menu.NONE, MENU_CLOSE, Menu.NONE, config.listScreenTitle).apply {
                // Resolves the icon by its name from configuration, and also passes the bundled
                // drawable id.
                icon = ImagingUtil.getDrawableFromConfig(
                    requireContext(),
                    R.drawable::class.java,
                    "ma_contents_favorite_list_close_button",
                    R.drawable.ma_contents_favorite_list_close_button
                )
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    // The caller receives whatever result setResult last stored, or no OK result
                    // if categories were never modified.
                    requireActivity().finish()
                    true
                }
            }
        }

        view.findViewById<RecyclerView>(R.id.recycler)!!.apply {
            setBackgroundColor(NautilusView.color.foundation)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a detail screen sends the event again.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowContentsFavoriteList())
    }

    /**
     * Each getter reads config at access time and maps a generic list state text to its
     * favorite-list setting.
     */
    inner class FavoriteContentListConfig : ContentListConfig {

        override val listLoadingText: String
            get() = config.favoriteListLoadingText
        override val listEmptyTitle: String
            get() = config.favoriteListEmptyStateTitle
        override val listEmptyMessage: String
            get() = config.favoriteListEmptyStateMessage
        override val listEmptyStateShowReloadButton: Boolean
            get() = config.favoriteListEmptyStateShowReloadButton
        override val listErrorTitle: String
            get() = config.favoriteListLoadErrorTitle
        override val listErrorMessage: String
            get() = config.favoriteListLoadErrorMessage
        override val listReloadButtonText: String
            get() = config.favoriteListReloadButtonText

    }

    private inner class ContentListFragmentLifecycleObserverImpl(registry: ActivityResultRegistry) :
        ContentListFragmentLifecycleObserver(registry) {
        override fun onContentDetailResult(contentId: Int, categoryIdList: List<Int>?) {
            // Both parameters are ignored, and any detail result reloads the whole paged list.
            pagingAdapter.refresh()
        }
    }

    /**
     * Passes the given intent through unchanged, and returns the id list only for RESULT_OK. A
     * cancelled result or a missing extra gives null.
     */
    class FavoriteContentListResultContract : ActivityResultContract<Intent, List<Int>?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Int>? {
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getIntArrayExtra(RESULT_MODIFY_CONTENT_ID_LIST)?.toList()
        }
    }

    companion object {
        /**
         * The same key is used by setResult to write the list and by parseResult to read it.
         */
        private const val RESULT_MODIFY_CONTENT_ID_LIST = "modifyContentIdList"
        private const val MENU_CLOSE = 1

        @JvmStatic
        fun newInstance() = FavoriteContentListFragment()
    }
}
