/*
 * Shows a paged list of notification messages with a toolbar, a state view for loading, error and
 * empty cases, and pull-to-refresh. onViewCreated builds the adapter and layout manager. It then
 * collects two flows while the view is at least STARTED: the adapter's load states and the view
 * model's paging data. Each flow is handed to its own collector object, which receives this
 * fragment. The visible item range is sent to the activity-scoped view model on pause and before a
 * pull-to-refresh, and is reset to zero when the user reloads from the error or empty state.
 */
package com.seldedex.ma2.notification_ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.notification_ui.databinding.FragmentNautilusNotificationListViewBinding
import com.seldedex.ma2.notification_ui.viewmodel.NotificationListViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NautilusNotificationListViewFragment : Fragment() {

    private var _binding: FragmentNautilusNotificationListViewBinding? = null
    /**
     * Non-null accessor over _binding. It throws if used before onCreateView or after
     * onDestroyView. It is internal so the collector objects given this fragment can reach the
     * views.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so the list flow and stored positions outlive this
     * fragment's view.
     */
    private val viewModel by activityViewModels<NotificationListViewModel>()

    /**
     * Public and lateinit. It is assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagingAdapter: NautilusNotificationListItemRecyclerViewAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var config: NautilusNotificationUiConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusNotificationListViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read from the shared NautilusNotificationUi object each time a view is created, and used
        // by every text below.
        config = NautilusNotificationUi.config

        // Statusbar color
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        // Toolbar
        val toolbar = binding.toolbar
        toolbar.apply {
            title = config.historyListScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            // The up arrow is shown only when ActivityUtils.canGoBack reports true for the host
            // activity.
            supportActionBar?.setDisplayHomeAsUpEnabled(
                ActivityUtils.canGoBack(this as AppCompatActivity)
            )
            supportActionBar?.setHomeAsUpIndicator(NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
        }

        // List
        val imageLoader = Coil.imageLoader(requireActivity())
        pagingAdapter = NautilusNotificationListItemRecyclerViewAdapter(
            config,
            imageLoader,
            NautilusRemoteMessageComparator
        )
        linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.recycler.apply {
            adapter = pagingAdapter
            layoutManager = linearLayoutManager
        }

        // List State
        binding.listStateView.apply {
            loading(config.historyListLoadingText)
            error(
                config.historyListLoadErrorTitle,
                config.historyListLoadErrorMessage,
                config.historyListReloadButtonText
            ) {
                // The stored range is set to 0, 0 before reloading, so the view model holds the
                // top of the list rather than the stale range.
                resetVisibleItemPosition()
                pagingAdapter.refresh()
            }
            empty(
                config.historyListEmptyStateTitle,
                config.historyListEmptyStateMessage,
                config.historyListEmptyStateShowReloadButton,
                config.historyListReloadButtonText
            ) {
                resetVisibleItemPosition()
                pagingAdapter.refresh()
            }
        }

        // Message list load state
        val loadStateExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable)
            // An exception thrown in either collecting coroutine is logged, switches the state
            // view to ERROR and stops the refresh spinner. That coroutine then ends and is not
            // relaunched by this code.
            binding.listStateView.state(ListLoadState.ERROR)
            binding.swipeRefresh.isRefreshing = false
        }
        // flowWithLifecycle stops collecting below STARTED and restarts when the view returns to
        // it. collectLatest cancels a still-running collector call when a newer load state
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch(loadStateExceptionHandler) {
            pagingAdapter.loadStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(NautilusNotificationListViewFragmentLoadStateCollector(this@NautilusNotificationListViewFragment)::collect)
        }

        // List items
        viewLifecycleOwner.lifecycleScope.launch(loadStateExceptionHandler) {
            // The paging data collection is guarded by the same exception handler as the
            // load-state collection.
            viewModel.remoteMessageListFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(NautilusNotificationListViewFragmentPagingDataCollector(this@NautilusNotificationListViewFragment)::collect)
        }

        // Pull to refresh
        binding.swipeRefresh.setOnRefreshListener {
            // Unlike the reload buttons, pull-to-refresh keeps the current visible range instead
            // of resetting it.
            updateVisibleItemPosition()
            pagingAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowPushList())
    }

    override fun onPause() {
        super.onPause()
        // Records where the user was before leaving the screen.
        updateVisibleItemPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped because the fragment instance can outlive its view.
        _binding = null
    }

    /**
     * NO_POSITION, returned when nothing is laid out, is sent as 0. For example, items 3 to 9 on
     * screen give (3, 9), and an empty list gives (0, 0).
     */
    private fun updateVisibleItemPosition() {
        val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastItem = linearLayoutManager.findLastVisibleItemPosition()
        viewModel.updateVisibleItemPosition(
            if (firstItem == RecyclerView.NO_POSITION) 0 else firstItem,
            if (lastItem == RecyclerView.NO_POSITION) 0 else lastItem
        )
    }

    private fun resetVisibleItemPosition() {
        viewModel.updateVisibleItemPosition(0, 0)
    }

    companion object {
        /**
         * Lets Java callers use NautilusNotificationListViewFragment.newInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun newInstance(): NautilusNotificationListViewFragment {
            return NautilusNotificationListViewFragment()
        }
    }
}
