/*
 * Shows a paged content list for one category, or for all categories, inside a parent fragment.
 * newInstance stores the category in the arguments, and onViewCreated reads it back to set the
 * view model's category id and sort keys. When categories are modified here, their ids go out on
 * an event bus view model shared through the parent, tagged with this fragment's hashCode. Sibling
 * list fragments collect that flow and refresh their paging adapter. Detail screens are opened
 * through the parent, which must implement ContentListFragmentLifecycle.
 */
package com.seldedex.ma2.content.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.viewmodel.CategoryListViewModel
import com.seldedex.ma2.content.viewmodel.CommonContentListViewModel
import com.seldedex.ma2.content.viewmodel.ContentEventBusViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusView

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CommonContentListFragment : AbstractContentListFragment(R.layout.fragment_content_list) {

    /**
     * Scoped to the parent fragment, so every sibling list fragment under the same parent shares
     * one bus instance.
     */
    private val eventBusViewModel: ContentEventBusViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment, so each list instance keeps its own paging state.
     */
    override val viewModel: CommonContentListViewModel by viewModels()

    override val categoryViewModel: CategoryListViewModel by viewModels()

    /**
     * Stays null when the fragment shows all categories; the refresh logic below treats null as
     * matching any event.
     */
    private var categoryId: Int? = null
    private var categoryName: String? = null

    /**
     * Adapts the shared config to the texts the base fragment asks for when loading, empty or
     * failed.
     */
    inner class CommonContentListConfig : AbstractContentListFragment.ContentListConfig {
        override val listLoadingText: String
            get() = config.listLoadingText
        override val listEmptyTitle: String
            get() = config.listEmptyStateTitle
        override val listEmptyMessage: String
            get() = config.listEmptyStateMessage
        override val listEmptyStateShowReloadButton: Boolean
            get() = config.listEmptyStateShowReloadButton
        override val listErrorTitle: String
            get() = config.listLoadErrorTitle
        override val listErrorMessage: String
            get() = config.listLoadErrorMessage
        override val listReloadButtonText: String
            get() = config.listReloadButtonText
    }

    override fun initContentListConfig(): CommonContentListConfig = CommonContentListConfig()

    override fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        super.addModifyCategoryIdList(categoryIdList)
        // hashCode marks this fragment as the sender, so its own collector can skip the event it
        // emitted.
        eventBusViewModel.sendCategoryIdList(hashCode(), categoryIdList)
    }

    override fun startContentDetailActivity(contentDetailActivityIntent: Intent) {
        // Throws if there is no parent fragment or the parent does not implement
        // ContentListFragmentLifecycle.
        val parentFragment = requireParentFragment() as ContentListFragmentLifecycle
        parentFragment.contentListFragmentLifecycleObserver.startContentDetailActivity(contentDetailActivityIntent)
    }

    companion object {
        // Stored in the arguments when the fragment is not bound to a category
        private const val CATEGORY_ID_ALL = -525840
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_NAME = "categoryName"

        @JvmStatic fun newInstance(categoryId: Int, categoryName: String): CommonContentListFragment {
            val fragment = CommonContentListFragment()
            Bundle().apply {
                putInt(ARG_CATEGORY_ID, categoryId)
                putString(ARG_CATEGORY_NAME, categoryName)
                fragment.arguments = this
            }
            return fragment
        }

        @JvmStatic fun newInstance(categoryForView: CategoryForView): CommonContentListFragment {
            val fragment = CommonContentListFragment()
            Bundle().apply {
                // A null category id is stored as the sentinel, because a Bundle int cannot hold
                // null.
                putInt(ARG_CATEGORY_ID, categoryForView.categoryId ?: CATEGORY_ID_ALL)
                putString(ARG_CATEGORY_NAME, categoryForView.categoryName)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The sentinel is mapped back to null here, so an all-categories fragment keeps
            // categoryId null.
            if (it.getInt(ARG_CATEGORY_ID) != CATEGORY_ID_ALL) {
                categoryId = it.getInt(ARG_CATEGORY_ID)
            }
            categoryName = it.getString(ARG_CATEGORY_NAME)
        }
        viewModel.categoryId = categoryId
        // Both the name and the order must parse from config to get a sort key; if either gives
        // null, the whole list is null.
        viewModel.sortKeyList =
            ContentSortKey.KeyName.fromConfig(config.listContentSortKeyName)?.let { name ->
                ContentSortKey.Order.fromConfig(config.listContentSortKeyOrder)?.let { order ->
                    listOf(ContentSortKey(name, order))
                }
            }

        // Refresh when another list fragment modified content in a category shown here
        eventBusViewModel.targetCategoryIdFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach {
                // Cases are checked in order: the fragment's own events are skipped first. An
                // unbound fragment then refreshes on any other event. A bound fragment skips a
                // null id list and otherwise refreshes only on a match. Example: an event from
                // another fragment with ids [3, 5] refreshes a fragment bound to 5 but not one
                // bound to 4.
                when {
                    it.first == this.hashCode() ->
                        Plank.dd("updateContent abort(self) hash:${this.hashCode()} categoryId:${categoryId}")
                    categoryId == null -> {
                        Plank.dd("updateContent(any category) hash:${this.hashCode()}")
                        pagingAdapter.refresh()
                    }
                    it.second == null ->
                        Plank.dd("updateContent abort(category mismatch) hash:${this.hashCode()} categoryId:${categoryId}")
                    it.second!!.contains(categoryId) -> {
                        Plank.dd("updateContent hash:${this.hashCode()} categoryId:${categoryId}")
                        pagingAdapter.refresh()
                    }
                    else -> Plank.dd("updateCoupon abort hash:${this.hashCode()} categoryId:${categoryId}")
                }
                // The fragment's own events get this second log line after the when block, without
                // any refresh.
                if (it.first == this.hashCode()) {
                    Plank.dd("updateContent abort hash:${this.hashCode()} categoryId:${categoryId}")
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Tints the list background with the shared foundation color.
        view.findViewById<RecyclerView>(R.id.recycler)!!.run {
            setBackgroundColor(NautilusView.color.foundation)
        }
    }
}
