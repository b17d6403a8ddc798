/*
 * Shows shop search results in a RecyclerView along with a state view for loading, empty and error
 * states. Its view model is shared with the host activity. While the view is at least STARTED,
 * three flows from it are collected. Each loading state or sheet state is stored in a field, and
 * changeLoadingViewState then recomputes visibility from both fields. Each shop list is copied
 * into the list the adapter reads. The adapter is created before the collectors are launched,
 * because the list collector calls it.
 */
package com.seldedex.ma2.shop.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchResultListBinding
import com.seldedex.ma2.shop.viewmodel.ShopListViewModel
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import kotlinx.coroutines.launch

/**
 * 検索結果一覧画面。
 */
class NautilusShopSearchResultListFragment : Fragment() {

    private var _binding: FragmentNautilusShopSearchResultListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity get the same
     * ShopListViewModel instance.
     */
    internal val viewModel: ShopListViewModel by activityViewModels()
    /**
     * The adapter is given this exact list instance. It must be refilled in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    internal val shopList = mutableListOf<ShopForView>()
    internal lateinit var recyclerAdapter: NautilusShopSearchResultAdapter
    /**
     * This value and behaviorState hold their defaults until the first emission, so the first
     * changeLoadingViewState call may see one real value and one default.
     */
    internal var loadingState = ListLoadState.UNINITIALIZED
    internal var behaviorState = ShopSearchListInitialState.COLLAPSED

    /**
     * Read from NautilusShop.config on every access rather than cached.
     */
    internal val config: NautilusShopConfig
        get() = NautilusShop.config

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusShopSearchResultListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the collectors start, so the state views already have their texts when the
        // first state is applied.
        initListStateView()

        recyclerAdapter = NautilusShopSearchResultAdapter(config, Coil.imageLoader(requireActivity()), shopList)
        recyclerAdapter.setOnClickListener(object : NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView> {
            override fun onItemClick(v: View, item: ShopForView) {
                startActivity(
                    NautilusShop.router.routeShopDetail(
                        requireActivity(),
                        NautilusShopDetailNavParams.createBundle(item.shopId)
                    )
                )
            }
        })
        binding.recycler.apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // The divider follows the layout manager's orientation, which is vertical by default.
            // If the drawable resource does not resolve, the decoration keeps its default divider.
            this.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                ).apply {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ma_shop_list_divider
                    )?.let { setDrawable(it) }
                }
            )
        }

        // Tied to the view lifecycle, so collection ends with the view. repeatOnLifecycle cancels
        // the collectors on stop and starts fresh collections on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends for as long as its flow runs, so each one needs its own
                // child coroutine to run in parallel with the others.
                launch { collectLoadingState(this@NautilusShopSearchResultListFragment) }
                launch { collectShopList(this@NautilusShopSearchResultListFragment) }
                launch {
                    viewModel.behaviorState.collect(
                        BehaviorStateCollector(this@NautilusShopSearchResultListFragment)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initListStateView() {
        binding.listStateView.apply {
            initLoading(config.listLoadingText)
            initEmpty(
                config.searchListEmptyStateText,
                config.listEmptyStateMessage,
                config.listEmptyStateShowReloadButton
            )
            initError(
                config.listLoadErrorTitle,
                config.listLoadErrorMessage
            )
        }
        binding.halfExpandedLoadingView.loadingText = config.listLoadingText
    }

    internal fun changeLoadingViewState() {

        // Captured before any view changes, so the LOADING branch below can tell whether the list
        // had already been rendered.
        val hasShownRecycler = binding.recycler.isVisible

        when (behaviorState) {
            ShopSearchListInitialState.HALF_EXPANDED -> {
                // recyclerが非表示の間はloadingを表示し続けていれば良い
                val listStateViewLoadingState = if (loadingState == ListLoadState.LOADING) {
                    // For example, a LOADING state here sets the state view to LOADED and shows
                    // halfExpandedLoadingView. An ERROR state sets the state view to ERROR and
                    // hides the loading view.
                    ListLoadState.LOADED
                } else loadingState

                binding.listStateView.state(listStateViewLoadingState)

                // half expanded状態ではloading中のみ専用のloading viewを表示する
                binding.halfExpandedLoadingView.visibility =
                    if (loadingState == ListLoadState.LOADING) View.VISIBLE else View.GONE
            }
            ShopSearchListInitialState.COLLAPSED,
            ShopSearchListInitialState.EXPANDED -> {
                // In these sheet states the state view shows loading itself, so the dedicated
                // half-expanded loading view is always hidden.
                binding.halfExpandedLoadingView.visibility = View.GONE
                binding.listStateView.state(loadingState)
            }
        }

        // recyclerの表示を制御する
        // 既に可視のrecyclerを不可視にして表示を崩すことがないよう、recyclerの状態も制御する
        binding.recycler.isVisible = when (loadingState) {
            ListLoadState.UNINITIALIZED,
            ListLoadState.RESTRICTED,
            ListLoadState.ERROR,
            ListLoadState.EMPTY -> false

            // For example, the first load after UNINITIALIZED leaves the recycler hidden, while a
            // reload after LOADED keeps the visible list on screen.
            ListLoadState.LOADING ->
                // レンダリング前のloadingの場合は非表示を維持
                hasShownRecycler

            // loading完了後は必ず表示にする
            ListLoadState.LOADED -> true
        }
    }

    /**
     * Both dismissing and cancelling the error dialog finish the host activity.
     */
    class ShopSearchResultListErrorDialogFragment : NautilusErrorDialogFragment() {

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            requireActivity().finish()
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            requireActivity().finish()
        }
    }

    companion object {
        private const val TAG_DIALOG_SEARCH_MAP_ERROR = "TAG_DIALOG_SEARCH_MAP_ERROR"

        /**
         * Exposed as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance() = NautilusShopSearchResultListFragment()
    }
}
