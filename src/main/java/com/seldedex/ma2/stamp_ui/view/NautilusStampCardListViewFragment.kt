/*
 * Shows the stamp card list from the view model's paging flow, with swipe-to-refresh and a state
 * view whose error and empty states both retry by refreshing the adapter. Two coroutines bound to
 * the view lifecycle submit the paging data and pass the adapter's load states to their handlers.
 * Both run under a CoroutineExceptionHandlerElement that is given this fragment. Each
 * onViewCreated also starts the view model's card count check and observes its request result. A
 * failure carrying NautilusStampCardListCountOneException opens targetStampCard at once. Opening a
 * card goes through the container fragment when this one is nested in it, and otherwise starts the
 * router's detail activity.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.databinding.FragmentStampCardListBinding
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardListCountOneException
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardListViewModel
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * スタンプカード一覧画面.
 *
 * Lists the stamp cards through Paging. When the count check finds a single card, its detail is
 * opened directly instead.
 */
class NautilusStampCardListViewFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusStampCardListViewFragment =
            NautilusStampCardListViewFragment().also {
                it.arguments = bundle
            }
    }

    private var _binding: FragmentStampCardListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!

    private val viewModel: NautilusStampCardListViewModel by viewModels()

    /**
     * Lateinit and assigned in onViewCreated. The refresh lambdas below read it only after that
     * assignment.
     */
    internal lateinit var pagingAdapter: StampCardPagingDataAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStampCardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = NautilusStampCardUI.config

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = config.listScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }
        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            // The up arrow is shown only when the activity has somewhere to go back to.
            supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
            supportActionBar?.setHomeAsUpIndicator(
                NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
            )
        }

        // The comparator lets the paging adapter tell pages apart. The click position is ignored;
        // only the item is used.
        pagingAdapter = StampCardPagingDataAdapter(
            NautilusStampCardComparator,
            ImagingUtil.getImageLoader(requireContext()),
            object : StampCardPagingDataAdapter.OnListItemClickListener<StampCard> {
                override fun onItemClick(position: Int, item: StampCard) {
                    openStampCardDetail(item)
                }
            }
        )

        binding.recycler.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            adapter = pagingAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.swipeRefresh.setOnRefreshListener {
            pagingAdapter.refresh()
        }

        binding.listStateView.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(config.listLoadingText)
            // The error retry and the empty-state reload both just call pagingAdapter.refresh, so
            // each restarts paging from the source.
            error(
                config.listLoadErrorTitle,
                config.listLoadErrorMessage,
                config.listReloadButtonText
            ) { pagingAdapter.refresh() }
            empty(
                config.listEmptyStateTitle,
                config.listEmptyStateMessage,
                config.listEmptyStateShowReloadButton,
                config.listReloadButtonText
            ) { pagingAdapter.refresh() }
        }

        // One handler instance is shared by both collectors.
        val exceptionHandler = CoroutineExceptionHandlerElement(CoroutineExceptionHandler.Key, this)
        // The view lifecycle reaches DESTROYED before onDestroyView runs, so these collectors are
        // cancelled before _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            // collectLatest cancels the handling of one emission if it is still suspended when the
            // next one arrives.
            viewModel.stampListListFlow.collectLatest { submitPagingData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            pagingAdapter.loadStateFlow.collectLatest { handleLoadStates(it) }
        }

        // A single listed card is opened directly. Empty and failed counts are left to the list's
        // own load states.
        viewModel.requestResult.observe(viewLifecycleOwner) { requestResult ->
            if (requestResult == null) return@observe
            // Results of any other request type are ignored here.
            if (NautilusStampCardRequestType.fromTypeValue(requestResult.requestType) != NautilusStampCardRequestType.CHECK_STAMP_CARD_COUNT) return@observe
            // The single-card case arrives as a FAILED status whose throwable is
            // NautilusStampCardListCountOneException. Any other failure falls through to the
            // list's own states.
            if (requestResult.status == ResultStatus.FAILED && requestResult.throwable is NautilusStampCardListCountOneException) {
                // If the view model has no targetStampCard, nothing opens.
                viewModel.targetStampCard?.let { openStampCardDetail(it) }
            }
        }
        // Started after the observer is registered, and again on every onViewCreated.
        viewModel.checkStampCardCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is released; pagingAdapter and the view model outlive the view.
        _binding = null
    }

    /**
     * Inside the list container the detail is stacked by fragment transaction; otherwise the
     * detail screen is started as an activity.
     */
    private fun openStampCardDetail(stampCard: StampCard) {
        // The check is on the direct parent only. Any other parent, or none at all, falls back to
        // starting an activity.
        when (val parent = parentFragment) {
            is NautilusStampCardListContainerFragment -> parent.transactStampCardDetail(stampCard)
            else -> startActivity(
                NautilusStampCardUI.router.routeStampCardDetail(
                    requireContext(),
                    NautilusStampCardDetailNavParams.createBundle(stampCard)
                )
            )
        }
    }
}
