/*
 * Shows the shop list. The view model loads the shops, and LiveData observers push them into
 * NautilusShopListAdapter and switch listStateView between loading, loaded, empty and error.
 * Tapping an item opens the detail screen through the router. The error reload button, the
 * empty-state reload button and pull to refresh all call updateShopList. Observers are bound to
 * viewLifecycleOwner, so they stop with the view, while the fragment-scoped view model keeps the
 * list across view recreation.
 */
package com.seldedex.ma2.shop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.Coil
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopListBinding
import com.seldedex.ma2.shop.viewmodel.NautilusShopListViewModel
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * 店舗一覧画面
 */
class NautilusShopListFragment : Fragment() {

    companion object {
        /**
         * [NautilusShopListNavParams.createBundle] で作った Bundle を渡して生成する
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusShopListFragment {
            // Stored as arguments, so they survive the fragment being recreated.
            return NautilusShopListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null while no view exists; binding throws if used outside the view's lifetime.
     */
    private var _binding: FragmentNautilusShopListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the fragment, so the loaded list outlives view recreation.
     */
    private val viewModel: NautilusShopListViewModel by viewModels()
    /**
     * Assigned again in every onViewCreated, so each new RecyclerView gets a fresh adapter.
     */
    private lateinit var listAdapter: NautilusShopListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusShopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list takes no parameters, but parsing checks that arguments were given.
        NautilusShopListNavParams.parse(requireArguments())

        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        binding.toolbar.apply {
            title = NautilusShop.listScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
                )
            }
        }

        // ShopForViewComparator lets submitList work out which rows changed instead of redrawing
        // the whole list.
        listAdapter = NautilusShopListAdapter(
            diffCallback = ShopForViewComparator,
            imageLoader = Coil.imageLoader(requireContext()),
            titleElement = NautilusShop.listItemTitleElement,
            body1Element = NautilusShop.listItemBody1Element,
            body2Element = NautilusShop.listItemBody2Element,
            onListItemClickListener = object : NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView> {
                override fun onItemClick(v: View, item: ShopForView) {
                    // The router returns an Intent for the detail screen, which is started from
                    // here with only the shop id in the bundle.
                    startActivity(
                        NautilusShop.router.routeShopDetail(
                            requireActivity(),
                            NautilusShopDetailNavParams.createBundle(item.shopId)
                        )
                    )
                }
            }
        )
        binding.recycler.adapter = listAdapter

        binding.listStateView.apply {
            initLoading(NautilusShop.config.listLoadingText)
            initError(
                NautilusShop.listLoadErrorTitle,
                NautilusShop.listLoadErrorMessage,
                NautilusShop.listReloadButtonText
            ) { viewModel.updateShopList() }
            initEmpty(
                NautilusShop.listEmptyStateTitle,
                NautilusShop.listEmptyStateMessage,
                NautilusShop.listEmptyStateShowReloadButton,
                NautilusShop.listReloadButtonText
            ) { viewModel.updateShopList() }
        }

        // Pull to refresh loads the list again; the state view shows the result.
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner stops at once, because listStateView shows the loading state
            // instead.
            binding.swipeRefresh.isRefreshing = false
            viewModel.updateShopList()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) binding.listStateView.state(ListLoadState.LOADING)
        }
        viewModel.shopList.observe(viewLifecycleOwner) { shops ->
            listAdapter.submitList(shops)
            // An empty list shows the empty state, and one or more shops show the loaded list.
            binding.listStateView.state(if (shops.isEmpty()) ListLoadState.EMPTY else ListLoadState.LOADED)
        }
        // The error value itself is not used; any emission switches to the error state.
        viewModel.error.observe(viewLifecycleOwner) {
            binding.listStateView.state(ListLoadState.ERROR)
        }

        // A recreated view keeps the list the view model already holds.
        if (viewModel.shopList.value == null) {
            viewModel.updateShopList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from the detail screen.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStoreList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
