/*
 * Shows a shop search list whose keyword and filter conditions are kept in a view model and
 * changed from two separate search screens. Two inner lifecycle observers register activity result
 * launchers. The toolbar's keyword field and filter icon start those screens, and their results
 * are passed to `_viewModel.updateConditions`. A paging adapter fills the recycler view, and
 * `listStateView` offers retry through it. Collection of search results starts in
 * `observeShopSearchList` while the view is at least STARTED.
 */
package com.seldedex.ma2.shop.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchListBinding
import com.seldedex.ma2.shop.viewmodel.ShopSearchListViewModel
import com.seldedex.ma2.shop.viewmodel.ShopSearchListViewModelFactory
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.launch
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

class NautilusShopSearchListFragment : Fragment() {
    /**
     * Parsed lazily on first use; `requireArguments` throws if the fragment was created without a
     * bundle, which is why the no-argument `newInstance` is blocked at ERROR level.
     */
    private val navParams by lazy { NautilusShopSearchListNavParams.parse(requireArguments()) }
    private var _binding: FragmentNautilusShopSearchListBinding? = null
    /**
     * Non-null accessor valid only between `onCreateView` and `onDestroyView`; it throws anywhere
     * else, so code that may run later must read `_binding` directly.
     */
    internal val binding get() = _binding!!
    private val _config get() = NautilusShop.config
    /**
     * The factory receives the per-load page size from config, so the view model is built with the
     * number of shops to request in each load.
     */
    internal val _viewModel by viewModels<ShopSearchListViewModel> {
        ShopSearchListViewModelFactory(_config.searchListNumberOfShopsPerLoad)
    }
    internal var _adapter: ShopSearchListPagingAdapter? = null
    private lateinit var _observeSearchWord: SearchWordLifecycleObserver
    private lateinit var _observeSearchTags: SearchTagsLifecycleObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, because the fragment manager
        // attaches the returned root itself.
        _binding = FragmentNautilusShopSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are added to the fragment lifecycle, which is already CREATED here, so
        // `onCreate` runs at once and registers each launcher before the fragment reaches STARTED,
        // the latest point at which registering with a lifecycle owner is allowed.
        _observeSearchTags = SearchTagsLifecycleObserver(requireActivity().activityResultRegistry)
            .also { lifecycle.addObserver(it) }
        _observeSearchWord = SearchWordLifecycleObserver(requireActivity().activityResultRegistry)
            .also { lifecycle.addObserver(it) }

        // Changes the whole activity window's status bar colour, not just this fragment's area.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = null

            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)

            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.run {
                    onSupportNavigateUp()
                }
            }
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(this@apply)
                // The up arrow is shown only when `ActivityUtils.canGoBack` reports there is
                // somewhere to go back to.
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(this@apply.resources)
                )
            }

            setClearWordIconOnClickListener {
                // The one-argument overload carries the keyword, so passing null clears only the
                // keyword and keeps the filter selections.
                _viewModel.updateConditions(null)
            }
            setEditorHint(_config.searchListKeywordTextfieldPlaceholderText)
            setEditorIcons(
                R.drawable.ma_shop_search_list_keyword_textfield_clear_button_image,
                R.drawable.ma_shop_search_list_keyword_textfield_icon_image
            )
            // Touching the keyword field opens the keyword search screen instead of editing in place
            setEditorOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    _observeSearchWord.launchProcess(requireActivity())
                }
                // Returning true marks every touch as handled, including ones other than
                // ACTION_DOWN, so the field is not edited in place.
                true
            }

            setFilterIcon(R.drawable.ma_shop_search_list_open_filtering_button)
            setFilterIconOnClickListener {
                _observeSearchTags.launchProcess(requireActivity())
            }
        }

        binding.searchConditionContainer.apply {
            setHeader(_config.searchListFilteringViewHeaderText)
            setReset(_config.searchListFilteringClearButtonTitle)
            setResetOnClickListener {
                // Reset passes null for both the prefecture list and the tag map, clearing the
                // filters without touching the keyword.
                _viewModel.updateConditions(null, null)
            }
        }

        // Tapping a cell opens the shop detail screen through the router, with a bundle built from
        // the tapped item's `shopId`.
        _adapter = ShopSearchListPagingAdapter(
            _config,
            R.drawable.ma_shop_search_list_cell_no_image,
            object : NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView> {
                override fun onItemClick(v: View, item: ShopForView) {
                    startActivity(
                            NautilusShop.router.routeShopDetail(
                        requireActivity(),
                        NautilusShopDetailNavParams.createBundle(item.shopId)))
                }
            }
        )
        binding.shopSearchListShops.apply {
            adapter = _adapter
            setupDivider(layoutManager)
        }

        // Both the error state and the empty state retry through the paging adapter; the safe call
        // skips the retry if the adapter has not been set.
        binding.listStateView.apply {
            loading(_config.searchListLoadingText)
            error(
                _config.searchListLoadErrorTitle,
                _config.searchListLoadErrorMessage,
                _config.searchListReloadButtonText,
            ) { _adapter?.retry() }
            empty(
                _config.searchListEmptyStateTitle,
                _config.searchListEmptyStateMessage,
                _config.searchListEmptyStateShowReloadButton,
                _config.searchListReloadButtonText,
            ) { _adapter?.retry() }
        }

        // Tied to the view lifecycle, so the collection is cancelled when the view is stopped and
        // started again on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeShopSearchList(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here because the fragment can outlive its view, and holding it
        // would keep the old view tree alive.
        _binding = null
    }

    companion object {
        @Deprecated(
            message = "Bundleを引数に取るオーバーロードを呼ぶようにしてください",
            replaceWith = ReplaceWith("newInstance(NautilusShopSearchListNavParams.createBundle())"),
            level = DeprecationLevel.ERROR
        )
        @JvmStatic
        fun newInstance(): NautilusShopSearchListFragment {
            return NautilusShopSearchListFragment()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusShopSearchListFragment {
            return NautilusShopSearchListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Holds the launcher for the keyword screen; `launchProcess` must not be called before
     * `onCreate` has run, or the lateinit launcher throws.
     */
    private inner class SearchWordLifecycleObserver(
        private val registry: ActivityResultRegistry
    ) : DefaultLifecycleObserver {
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // The key "shopSearchWord" identifies this registration in the activity's registry,
            // and the result is delivered to the callback below.
            launcher = registry.register(
                "shopSearchWord",
                owner,
                NautilusShopSearchWordFragment
                    .ShopSearchWordResultContract(),
            ) { resultValue ->
                if (resultValue.first == RESULT_OK) {
                    // The result pairs a result code with the new word; the word is applied only
                    // on RESULT_OK, so a cancelled screen leaves the conditions unchanged.
                    _viewModel.updateConditions(resultValue.second)
                }
            }
        }

        fun launchProcess(
            activity: FragmentActivity
        ) {
            // Seeds the keyword screen with the toolbar's current text; the safe calls yield null
            // instead of throwing if the view is already gone.
            launcher.launch(NautilusShop.router.routeShopSearchWord(
                activity,
                NautilusShopSearchWordNavParams.createBundle(
                    _binding?.toolbar?.editorText
                )
            ))
        }
    }

    private inner class SearchTagsLifecycleObserver(
        private val registry: ActivityResultRegistry
    ) : DefaultLifecycleObserver {
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // Same pattern as the keyword observer, using the key "shopSearchTag"; here the
            // contract yields a filter object, or null when nothing is returned.
            launcher = registry.register(
                "shopSearchTag",
                owner,
                NautilusShopSearchTagFragment.ShopSearchTagResultContract(),
            ) { filter ->
                if (filter != null) {
                    // A non-null filter replaces both the prefecture codes and the tag map in one
                    // call, so the list reloads once for the pair.
                    _viewModel.updateConditions(
                        filter.prefCodeList,
                        filter.tagMap
                    )
                }
            }
        }

        fun launchProcess(
            activity: FragmentActivity
        ) {
            // Passes the view model's current tags and prefectures, so the filter screen opens
            // with the selections already applied.
            launcher.launch(NautilusShop.router.routeShopSearchTag(
                activity,
                NautilusShopSearchTagNavParams.createBundle(
                    _viewModel.selectedTags,
                    _viewModel.selectedPrefectures,
                )
            ))
        }
    }
}
