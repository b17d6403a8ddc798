/*
 * Shows content categories as tabs over a ViewPager2: the view model fetches the category list,
 * which fills a list shared with the page adapter and the tab titles, and a loading/error view
 * covers the pager until then. Page selection and resume send analytics events, skipping a
 * category already reported until onPause resets it. A favorites menu item launches a screen for a
 * result through a lifecycle observer, and its result, like content detail results, goes to the
 * event bus view model. Both observers must be added to the lifecycle before the fragment is
 * started so their launchers register in time.
 */
package com.seldedex.ma2.content.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.R
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.databinding.FragmentCommonContentListPagerBinding
import com.seldedex.ma2.content.viewmodel.CategoryListViewModel
import com.seldedex.ma2.content.viewmodel.ContentEventBusViewModel
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * Content列表画面(Pager)
 * */
class CommonContentListPagerFragment : Fragment(), ContentListFragmentLifecycle {
    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    internal lateinit var config: NautilusContentConfig
    private var _binding: FragmentCommonContentListPagerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    internal val binding: FragmentCommonContentListPagerBinding get() = _binding!!
    private val viewModel: CategoryListViewModel by viewModels()
    /**
     * Scoped to this fragment's own ViewModelStore, the same owner viewModels() uses by default.
     */
    private val eventBusViewModel: ContentEventBusViewModel by viewModels(ownerProducer = { this })
    internal lateinit var adapter: FragmentStateAdapter
    /**
     * The adapter and the tab mediator hold this same list, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    internal val categoryList = mutableListOf<CategoryForView>()

    /**
     * Last category reported to analytics; the Int.MIN_VALUE sentinel makes the next report go
     * through for any real id.
     */
    private var currentCategoryId: Int? = CATEGORY_ID_NOT_SELECTED_YET
    private lateinit var observer: CommonContentListFragmentLifecycleObserver
    private lateinit var _contentListFragmentLifecycleObserver: ContentListFragmentLifecycleObserver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCommonContentListPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config = NautilusContent.config
        // Adding these observers to a lifecycle already past CREATED replays onCreate at once,
        // which registers the result launchers; registering with an owner must happen before it is
        // STARTED, which onViewCreated satisfies.
        observer = CommonContentListFragmentLifecycleObserver(requireActivity().activityResultRegistry)
        _contentListFragmentLifecycleObserver = ContentListFragmentLifecycleObserverImpl(requireActivity().activityResultRegistry)
        lifecycle.addObserver(observer)
        lifecycle.addObserver(_contentListFragmentLifecycleObserver)
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.also { toolbar ->
            setHasOptionsMenu(true)
            toolbar.title = config.listScreenTitle
            toolbar.setBackgroundColor(NautilusView.color.topBar)
            toolbar.setTitleTextColor(NautilusView.color.onTopBar)
            toolbar.setNavigationOnClickListener { (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp() }
            (requireActivity() as? AppCompatActivity)?.also { activity ->
                activity.setSupportActionBar(toolbar)
                // The up arrow is shown only when ActivityUtils.canGoBack allows it.
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(activity))
                activity.supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
            }
        }

        adapter = CommonContentListFragmentStateAdapter(categoryList, this)
        binding.pagerContainer.setBackgroundColor(NautilusView.color.foundation)
        binding.pager.also { pager ->
            pager.adapter = adapter
            // Keeps one page built on each side of the visible one.
            pager.offscreenPageLimit = 1
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Fires for swipes and for currentItem set in code, such as the preselection
                // below, so both are reported.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    sendShowContentsListEvent(position)
                }
            })
        }
        // Tab titles are read from categoryList by position, so tabs follow the list after each
        // adapter change.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = categoryList[position].categoryName
        }.attach()

        setTabLayoutColors()
        setTabLayoutTypeface()

        binding.listStateView.also { listStateView ->
            listStateView.loading(config.listLoadingText)
            // The reload button on the error state simply refetches the list.
            listStateView.error(config.listLoadErrorTitle, config.listLoadErrorMessage, config.listReloadButtonText) { viewModel.fetchCategoryList() }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.listStateView.state(if (it) ListLoadState.LOADING else ListLoadState.LOADED)
        }

        viewModel.requestResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                when (result.status) {
                    // WARN is handled like success: the list is shown.
                    ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                        binding.listStateView.state(ListLoadState.LOADED)
                        // The category list is observed only once a successful result arrives;
                        // each emission rebuilds the pages.
                        viewModel.categoryList.observe(viewLifecycleOwner) { list ->
                            categoryList.clear()
                            categoryList.addAll(list)
                            adapter.notifyDataSetChanged()
                            // A category given to newInstance selects its tab; an id wins over an alias.
                            arguments?.takeIf { it.getBoolean(ARG_CATEGORY_SELECTED) }?.let { args ->
                                val categoryId = args.getInt(ARG_CATEGORY_ID, -1)
                                // For example, with an id of 5 the first category whose categoryId
                                // is 5 is chosen; indexOfFirst yields -1 when none matches.
                                binding.pager.currentItem = categoryList.indexOfFirst { if (categoryId != -1) it.categoryId == categoryId else it.alias == args.getString(ARG_CATEGORY_ALIAS) }
                            }
                        }
                    }
                    // Uninitialized and restricted failures hide the tabs and show their own
                    // state; any other failure shows the error state with its reload button.
                    ResultStatus.FAILED -> when (result.throwable) {
                        is NautilusUninitializedException -> {
                            binding.tabLayout.visibility = View.GONE
                            binding.listStateView.state(ListLoadState.UNINITIALIZED)
                        }
                        is NautilusIllegalStateException -> {
                            binding.tabLayout.visibility = View.GONE
                            binding.listStateView.state(ListLoadState.RESTRICTED)
                        }
                        else -> binding.listStateView.state(ListLoadState.ERROR)
                    }
                    else -> {
                    }
                }
            }
        }

        // Fetch starts only after every observer above is in place, so no result is missed.
        viewModel.fetchCategoryList()
    }

    override fun onResume() {
        super.onResume()
        // Since onPause reset currentCategoryId, each resume reports the visible category again.
        sendShowContentsListEvent(binding.pager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        currentCategoryId = CATEGORY_ID_NOT_SELECTED_YET
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With favorites off, the menu is left as the superclass built it.
        if (config.useFavorite.not()) return

        // Removes any items already in the menu so only the favorite button remains.
        menu.clear()
        // add Favorite Button
        if (config.listShowFavoriteListButton) {
            // MENU_FAVORITE is the id onOptionsItemSelected matches to open the favorite list.
            menu.add(0, MENU_FAVORITE, 0, config.favoriteListScreenTitle)
                .setIcon(
                    ImagingUtil.getDrawableFromConfig(
                        requireContext(),
                        R.drawable::class.java,
                        "ma_contents_list_open_favorite_list_button",
                        R.drawable.ma_contents_list_open_favorite_list_button
                    )
                )
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == MENU_FAVORITE) {
            // The result comes back through the observer's registered callback, not here.
            observer.startFavoriteContentListActivity(FavoriteContentListActivity.createIntent(requireActivity()))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setTabLayoutColors() {
        binding.tabLayout.also { tabLayout ->
            tabLayout.setBackgroundColor(NautilusView.color.foundation)
            tabLayout.setTabTextColors(NautilusView.color.onFoundationModestText, NautilusView.color.focus)
            tabLayout.setSelectedTabIndicatorColor(NautilusView.color.focus)
            // The shadow colour is used without its alpha channel for both outline shadow colours.
            val deletedAlphaShadowColor = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
            tabLayout.outlineAmbientShadowColor = deletedAlphaShadowColor
            tabLayout.outlineSpotShadowColor = deletedAlphaShadowColor
        }
    }

    /**
     * Selected tabs turn bold and unselected ones turn back to the default typeface; reselecting
     * changes nothing.
     */
    private fun setTabLayoutTypeface() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextTypeface(tab, Typeface.DEFAULT_BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextTypeface(tab, Typeface.DEFAULT)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Sets the typeface on each TextView directly inside the tab's view; a null tab or view does
     * nothing.
     */
    private fun setTabTextTypeface(tab: TabLayout.Tab?, typeFace: Typeface) {
        tab?.view?.let {
            for (view in it.children) {
                if (view is TextView)
                    view.typeface = typeFace
            }
        }
    }

    private fun sendShowContentsListEvent(position: Int) {
        // Guards calls from onResume or page callbacks that come before the list has loaded.
        if (categoryList.isEmpty()) return

        val selectedCategory = categoryList[position]
        // Prevents a repeated event when the same category is selected again, as when a resume
        // follows a selection.
        if (selectedCategory.categoryId == currentCategoryId)
            return

        currentCategoryId = selectedCategory.categoryId
        val parentCategoryId = selectedCategory.parentCategoryId
        // A null parent sends the "all" event; a category that is its own parent sends just its
        // name; otherwise the name path is built from the parent chain.
        when {
            parentCategoryId == null -> NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowContentsListAll())
            parentCategoryId == selectedCategory.categoryId -> NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowContentsListCategory(listOf(selectedCategory.categoryName)))
            else -> NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowContentsListCategory(convertContentsNameList(selectedCategory, parentCategoryId)))
        }
    }

    /**
     * Walks up through parents and returns names from the top down; e.g. C (id 3, parent 2), B (id
     * 2, parent 1), A (id 1, parent 1) gives [C, B, A] reversed to [A, B, C]. The walk stops early
     * when a parent id is not in categoryList or is null.
     */
    private fun convertContentsNameList(selectedCategory: CategoryForView, parentCategoryId: Int): List<String> {
        val nameList = mutableListOf<String>()
        nameList.add(selectedCategory.categoryName)

        var nextId: Int? = parentCategoryId
        while (nextId != null) {
            val category = categoryList.firstOrNull { it.categoryId == nextId } ?: break
            nameList.add(category.categoryName)

            // a top-level category is its own parent
            if (category.categoryId != category.parentCategoryId) {
                nextId = category.parentCategoryId
            } else {
                break
            }
        }
        return nameList.reversed()
    }

    /**
     * FavoriteContentListActivity からの結果を受け取るための Observer
     */
    private inner class CommonContentListFragmentLifecycleObserver(
            private val registry: ActivityResultRegistry
            ) : DefaultLifecycleObserver {
        /**
         * Set in onCreate; launching before that throws because it is lateinit.
         */
        lateinit var startForResult: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // Registering with the owner ties the launcher to that lifecycle, which unregisters it
            // when the owner is destroyed.
            startForResult = registry.register(
                    "favoriteContentList",
                    owner,
                    FavoriteContentListFragment.FavoriteContentListResultContract(),
                    ActivityResultCallback { categoryIdList ->
                        categoryIdList ?: return@ActivityResultCallback
                        // A null result was dropped above; otherwise the ids go to the event bus
                        // with this observer's hash code as the first argument.
                        eventBusViewModel.sendCategoryIdList(hashCode(), categoryIdList)
                    })
        }

        fun startFavoriteContentListActivity(favoriteContentListActivityIntent: Intent) {
            startForResult.launch(favoriteContentListActivityIntent)
        }
    }

    private inner class ContentListFragmentLifecycleObserverImpl(
            registry: ActivityResultRegistry
    ): ContentListFragmentLifecycleObserver(registry) {
        override fun onContentDetailResult(contentId: Int, categoryIdList: List<Int>?) {
            // Only non-negative content ids are forwarded, with -1 as the first argument and the
            // id list possibly null.
            if (contentId >= 0) {
                eventBusViewModel.sendCategoryIdList(-1, categoryIdList)
            }
        }
    }

    companion object {
        private const val ARG_CATEGORY_ALIAS = "categoryAlias"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_SELECTED = "categorySelected"
        /**
         * Sentinel for no category reported yet; reassigned in onPause.
         */
        private const val CATEGORY_ID_NOT_SELECTED_YET: Int = Int.MIN_VALUE
        /**
         * Item id shared by onCreateOptionsMenu and onOptionsItemSelected.
         */
        private const val MENU_FAVORITE = 1

        @JvmStatic
        fun newInstance(): CommonContentListPagerFragment {
            return CommonContentListPagerFragment().apply {
                arguments = Bundle()
            }
        }

        @JvmStatic
        fun newInstance(categoryId: Int): CommonContentListPagerFragment {
            return CommonContentListPagerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CATEGORY_SELECTED, true)
                    putInt(ARG_CATEGORY_ID, categoryId)
                }
            }
        }

        @JvmStatic
        fun newInstance(categoryAlias: String): CommonContentListPagerFragment {
            return CommonContentListPagerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CATEGORY_SELECTED, true)
                    putString(ARG_CATEGORY_ALIAS, categoryAlias)
                }
            }
        }
    }

    /**
     * アクセス可能な [ContentListFragmentLifecycleObserver] を返す.
     */
    override val contentListFragmentLifecycleObserver get() = _contentListFragmentLifecycleObserver
}
