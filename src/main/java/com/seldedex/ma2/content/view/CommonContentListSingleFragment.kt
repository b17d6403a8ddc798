/*
 * Shows the list screen for one content category. onViewCreated sets up the toolbar and a
 * list-state view, then asks the view model to load the category. When the category arrives, the
 * title is updated and a nested list fragment is placed in the container, only if none is there
 * yet. The reload buttons on the error and empty states call the same load. Results from the
 * content detail screen come back through the lifecycle observer and go out on an event-bus view
 * model owned by this fragment.
 */
package com.seldedex.ma2.content.view

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.activity.result.ActivityResultRegistry

import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.viewmodel.ContentEventBusViewModel
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusListStateView
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * Content列表画面(カテゴリ単体)
 *
 * The category given by id or alias is looked up once; its list is shown by one nested
 * [CommonContentListFragment]. With neither id nor alias, every content is listed.
 */
class CommonContentListSingleFragment : Fragment(R.layout.fragment_common_content_list_single),
    ContentListFragmentLifecycle {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusContentConfig

    /**
     * Read from the arguments on every access. It is null when there are no arguments or no alias
     * was stored.
     */
    private val categoryAlias: String?
        get() = arguments?.getString(ARG_CATEGORY_ALIAS)

    /**
     * A missing key reads as -1, and any negative id becomes null, as for the coupon single list.
     */
    private val categoryId: Int?
        get() = arguments?.getInt(ARG_CATEGORY_ID, -1)?.takeIf { it >= 0 }

    /**
     * This lazy takes no lock, so it relies on being read from one thread. The store owner picked
     * by the producer chain is resolved on first access and then kept.
     */
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        CommonContentListSingleFragmentViewModelsOwnerProducer(
            CommonContentListSingleFragmentViewModelsFragmentProducer(this)
        )
    )

    /**
     * The factory reads categoryAlias and categoryId only when no view model exists yet in the
     * store, so the arguments must be set before the first access. A later instance that finds the
     * view model already in the store skips the factory.
     */
    private val viewModel: CommonContentListSingleViewModel by createViewModelLazy(
        CommonContentListSingleViewModel::class,
        CommonContentListSingleFragmentViewModelsStoreProducer(ownerDelegate),
        CommonContentListSingleFragmentViewModelsExtrasProducer(null, ownerDelegate)
    ) {
        CommonContentListSingleViewModelFactory(categoryAlias, categoryId, NautilusContent.config)
    }

    /**
     * Owned by this fragment, so the nested list (which scopes its bus to its parent) shares it.
     */
    private val eventBusViewModel: ContentEventBusViewModel by viewModels(ownerProducer = { this })

    /**
     * Assigned in onViewCreated, so contentListFragmentLifecycleObserver must not be read before
     * the view exists.
     */
    private lateinit var _contentListFragmentLifecycleObserver: ContentListFragmentLifecycleObserver

    override val contentListFragmentLifecycleObserver: ContentListFragmentLifecycleObserver
        get() = _contentListFragmentLifecycleObserver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config = NautilusContent.config
        _contentListFragmentLifecycleObserver =
            ContentListFragmentLifecycleObserverImpl(requireActivity().activityResultRegistry)
        // Observes the fragment's lifecycle, not the view's, so it follows the fragment instance.
        lifecycle.addObserver(_contentListFragmentLifecycleObserver)
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        // Fails at once with NullPointerException if the layout has no view with the toolbar id.
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)!!
        toolbar.title = config.listScreenTitle
        toolbar.setBackgroundColor(NautilusView.color.topBar)
        toolbar.setTitleTextColor(NautilusView.color.onTopBar)
        toolbar.setNavigationOnClickListener { (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp() }
        (requireActivity() as? AppCompatActivity)?.also { activity ->
            activity.setSupportActionBar(toolbar)
            // The up arrow appears or not as ActivityUtils.canGoBack decides for this activity;
            // the drawable below replaces the default arrow.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(activity))
            activity.supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
        }

        val listStateView = view.findViewById<NautilusListStateView>(R.id.list_state_view)!!
        listStateView.loading(config.listLoadingText)
        // Both the error retry and the empty-state reload run the same category load again.
        listStateView.error(config.listLoadErrorTitle, config.listLoadErrorMessage, config.listReloadButtonText) {
            viewModel.loadCategory()
        }
        listStateView.empty(
            config.listEmptyStateTitle,
            config.listEmptyStateMessage,
            config.listEmptyStateShowReloadButton,
            config.listReloadButtonText
        ) {
            viewModel.loadCategory()
        }

        // stateLoading drives the loading, error and empty states. The targetCategory observer
        // below sets LOADED itself once a category arrives.
        viewModel.stateLoading.observe(viewLifecycleOwner) {
            listStateView.state(it)
        }
        viewModel.targetCategory.observe(viewLifecycleOwner) { category ->
            // The "all" entry keeps the configured screen title.
            if (category.categoryId != null) {
                toolbar.title = category.categoryName
            }
            listStateView.state(ListLoadState.LOADED)
            // A list restored with the fragment manager is kept, so its scroll position survives.
            if (childFragmentManager.findFragmentById(R.id.container) == null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.container, CommonContentListFragment.newInstance(category))
                    .commit()
            }
        }
        // Runs on every view creation, including after a configuration change, so the category is
        // fetched again. The container check above keeps the existing child fragment.
        viewModel.loadCategory()
    }

    private inner class ContentListFragmentLifecycleObserverImpl(
        registry: ActivityResultRegistry
    ) : ContentListFragmentLifecycleObserver(registry) {
        /**
         * categoryIdList may be null here and is forwarded as it is.
         */
        override fun onContentDetailResult(contentId: Int, categoryIdList: List<Int>?) {
            // Same as the pager: negative content ids are ignored.
            if (contentId >= 0) {
                eventBusViewModel.sendCategoryIdList(-1, categoryIdList)
            }
        }
    }

    companion object {
        private const val ARG_CATEGORY_ALIAS = "categoryAlias"
        private const val ARG_CATEGORY_ID = "categoryId"

        /**
         * @param categoryId カテゴリID（null ならエイリアスで検索）
         * @param categoryAlias カテゴリエイリアス
         */
        @JvmStatic
        fun newInstance(categoryId: Int?, categoryAlias: String?): CommonContentListSingleFragment =
            CommonContentListSingleFragment().apply {
                // A null categoryId is stored as -1, which the categoryId getter turns back into
                // null. An id of 0 or more is kept.
                arguments = bundleOf(
                    ARG_CATEGORY_ID to (categoryId ?: -1),
                    ARG_CATEGORY_ALIAS to categoryAlias
                )
            }
    }
}
