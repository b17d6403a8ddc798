package com.seldedex.ma2.lottery_ui.view

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.R
import com.seldedex.ma2.lottery_ui.NautilusLotteryUI
import com.seldedex.ma2.lottery_ui.config.NautilusLotteryUIConfig
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryListBinding
import com.seldedex.ma2.lottery_ui.viewmodel.NautilusLotteryEventBusViewModel
import com.seldedex.ma2.lottery_ui.viewmodel.NautilusLotteryListViewModel
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the lottery list. It copies the view model's lotteries into the adapter's list, switches
 * the list state view as fetch results arrive, and opens a detail screen through a registered
 * result launcher. A detail result is re-sent through the activity-scoped event bus, and the bus
 * is collected back into single-lottery refreshes.
 */
class NautilusLotteryListViewFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, so no arguments bundle is set on the new fragment.
         */
        @JvmStatic
        fun newInstance() = NautilusLotteryListViewFragment()
    }

    /**
     * Assigned in onCreateView; binding reads it through a non-null assertion.
     */
    private var _binding: FragmentLotteryListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has assigned _binding.
     */
    internal val binding get() = _binding!!

    /**
     * The list view model is scoped to this fragment, while the event bus is scoped to the host
     * activity so every fragment of that activity shares it.
     */
    private val viewModel: NautilusLotteryListViewModel by viewModels()
    private val eventBusViewModel: NautilusLotteryEventBusViewModel by activityViewModels()

    /**
     * The adapter holds this same instance, so updateLotteryList clears and refills it in place
     * instead of replacing it.
     */
    private val lotteryList = mutableListOf<LotteryForView>()
    /**
     * Holds the id of each lottery whose detail screen was launched from a click; the shown code
     * only appends to it.
     */
    private val modifyLotteryIdList = mutableListOf<Int>()

    /**
     * Assigned in onViewCreated; LotteryListConfig getters read it, so they throw
     * UninitializedPropertyAccessException before then.
     */
    private lateinit var config: NautilusLotteryUIConfig
    private lateinit var lotteryListConfig: LotteryListConfig
    private lateinit var recyclerAdapter: LotteryListItemRecyclerViewAdapter
    private lateinit var recyclerLayoutManager: RecyclerView.LayoutManager
    /**
     * Assigned near the end of onViewCreated; item clicks use it to launch the detail screen.
     */
    private lateinit var observer: LotteryListViewFragmentLifecycleObserver

    private fun addModifyLotteryIdList(lotteryId: Int) {
        modifyLotteryIdList.add(lotteryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentLotteryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * statusBarColor and setHasOptionsMenu below are deprecated APIs, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        config = NautilusLotteryUI.config
        lotteryListConfig = LotteryListConfig()

        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        val toolbar = binding.toolbar

        setHasOptionsMenu(true)
        toolbar.title = config.listScreenTitle
        toolbar.setBackgroundColor(NautilusView.color.topBar)
        toolbar.setTitleTextColor(NautilusView.color.onTopBar)
        // Navigation clicks go to onSupportNavigateUp only when the host is an AppCompatActivity;
        // otherwise the click does nothing.
        toolbar.setNavigationOnClickListener {
            (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
        }

        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                // The up arrow is shown only when ActivityUtils.canGoBack reports true for the
                // host activity.
                setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this@apply))
            }

            // Set toolbar display-back-button color
            supportActionBar?.setHomeAsUpIndicator(
                NautilusColor.getNavigationBackArrowDrawable(toolbar.resources))
        }

        // RecyclerView Adapter
        val imageLoader = ImagingUtil.getImageLoader(requireContext())
        // Passing lotteryList means the adapter renders exactly what updateLotteryList copies into
        // it.
        recyclerAdapter = LotteryListItemRecyclerViewAdapter(config, imageLoader, lotteryList)
        recyclerLayoutManager = LinearLayoutManager(activity)

        recyclerAdapter.setOnClickListener(object :
            NautilusCommonRecyclerViewAdapter.OnListItemClickListener<LotteryForView> {
            override fun onItemClick(v: View, item: LotteryForView) {

                // The intent creator is looked up on the host activity first, then on the parent
                // fragment; if neither implements it, a warning is logged and the click returns
                // before launching or recording the id.
                val intentCreator = requireActivity() as? NautilusLotteryDetailActivityIntentCreator
                    ?: parentFragment as? NautilusLotteryDetailActivityIntentCreator
                    ?: run {
                        Plank.w("IntentCreatorNotImplemented: LotteryDetailActivityIntentCreatorが実装されていない")
                        return
                    }

                val getLotteryId = item.lotteryId
                val getLotteryDetailActivityIntent = intentCreator.createLotteryDetailActivityIntent(
                    requireActivity(),
                    getLotteryId
                )

                // The launch goes through the launcher registered in the observer's onCreate, so
                // the detail result comes back to onLotteryDetailResult.
                observer.startLotteryDetailActivity(getLotteryDetailActivityIntent)
                addModifyLotteryIdList(getLotteryId)
            }
        })

        val recycler = binding.recycler
        val swipeRefresh = binding.swipeRefresh

        recycler.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            adapter = recyclerAdapter
            layoutManager = recyclerLayoutManager
        }

        swipeRefresh.setOnRefreshListener {
            // The list stays hidden during a refresh; the result observer makes it visible again
            // only when a successful fetch returns a non-empty list.
            recycler.visibility = View.GONE
            fetchLottery()
        }

        // Use the theme's colorAccent for the refresh indicator.
        try {
            val colorTypedValue = TypedValue()
            swipeRefresh.rootView.context.theme.resolveAttribute(
                android.R.attr.colorAccent,
                colorTypedValue,
                true
            )
            swipeRefresh.setColorSchemeColors(colorTypedValue.data)
        } catch (e: Throwable) {
            Plank.de(e)
        }

        // ListStateView Setting
        val listStateView = binding.listStateView
        // Registers text for each state up front; the error and empty reload buttons both call
        // fetchLottery.
        listStateView.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(lotteryListConfig.listLoadingText)
            error(
                lotteryListConfig.listErrorTitle,
                lotteryListConfig.listErrorMessage,
                lotteryListConfig.listReloadButtonText,
            ) { fetchLottery() }
            empty(
                lotteryListConfig.listEmptyTitle,
                lotteryListConfig.listEmptyMessage,
                lotteryListConfig.listEmptyShowReloadButton,
                lotteryListConfig.listReloadButtonText,
            ) { fetchLottery() }
        }

        // ProgressBar
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            swipeRefresh.isRefreshing = isLoading
        }

        // Copies whatever the view model already holds before the first fetch result arrives.
        updateLotteryList()

        // Results of other request types return early, and a null result gives a null type, so it
        // is ignored as well.
        viewModel.requestResult.observe(viewLifecycleOwner) { requestResult: RequestResult? ->
            val status = requestResult?.message ?: "result"
            Plank.de(status)
            val requestType = requestResult?.run { LotteryRequestType.fromTypeValue(requestType) }
            if (requestType != LotteryRequestType.GET_LOTTERY_LIST) return@observe
            when (requestResult?.status) {
                // WARN is handled exactly like SUCCEEDED.
                ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                    val lotteryList = viewModel.lotteryList
                    // For example, 0 lotteries gives EMPTY with the list hidden, and 3 lotteries
                    // gives LOADED with it shown. The adapter contents themselves are refreshed
                    // through notifyListUpdate, not here.
                    if (lotteryList.isNullOrEmpty()) {
                        binding.listStateView.state(ListLoadState.EMPTY)
                        recycler.visibility = View.GONE
                    } else {
                        binding.listStateView.state(ListLoadState.LOADED)
                        recycler.visibility = View.VISIBLE
                    }
                }
                ResultStatus.FAILED -> {
                    val listStateView = binding.listStateView
                    // The uninitialized and unavailable cases pass a null action, so their error
                    // view gets no reload callback; any other failure uses ERROR with the reload
                    // action set earlier.
                    when (requestResult?.throwable) {
                        is NautilusUninitializedException -> {
                            listStateView.state(ListLoadState.UNINITIALIZED)
                            listStateView.error(
                                getString(R.string.ma_feature_uninitialized_error_title),
                                getString(R.string.ma_feature_uninitialized_error_message),
                                lotteryListConfig.listReloadButtonText,
                                null
                            )
                        }
                        is NautilusIllegalStateException -> {
                            listStateView.state(ListLoadState.RESTRICTED)
                            listStateView.error(
                                getString(R.string.ma_feature_unavailable_error_title),
                                getString(R.string.ma_feature_unavailable_error_message),
                                lotteryListConfig.listReloadButtonText,
                                null
                            )
                        }
                        else -> {
                            listStateView.state(ListLoadState.ERROR)
                        }
                    }
                }
                else -> {}
            }
        }

        // Observe for update whole(one) Item.
        // not support delete(one) item..
        viewModel.notifyItemUpdate.observe(viewLifecycleOwner, Observer { updatedLottery: LotteryForView ->
            updateLotteryList()
            // The index is looked up in the same list that updateLotteryList just copied, so it
            // matches the adapter position. For example, id 42 at position 2 gives
            // notifyItemChanged(2), and an id that is not found changes nothing.
            val updateLotteryIndex = viewModel.lotteryList.indexOfFirst {
                it.lotteryId == updatedLottery.lotteryId
            }
            if (updateLotteryIndex == -1) return@Observer

            recyclerAdapter.notifyItemChanged(updateLotteryIndex)
        })
        // Observe for update whole Lottery-List.
        viewModel.notifyListUpdate.observe(viewLifecycleOwner, Observer { isUpdated: Boolean ->
            if (!isUpdated) return@Observer

            updateLotteryList()
            // Rebinds every row, because the whole list was just replaced.
            recyclerAdapter.notifyDataSetChanged()
        })

        // The initial fetch switches the state view to LOADING.
        fetchLottery()

        val activityResultRegistry = requireActivity().activityResultRegistry
        // Registration with this registry happens in the observer's onCreate, not here.
        observer = LotteryListViewFragmentLifecycleObserverImpl(activityResultRegistry)

        // The fragment is already created at this point, so the lifecycle dispatches onCreate to
        // the observer at once and the launcher is registered before any click.
        lifecycle.addObserver(observer)

        // Collected only while the view is at least STARTED, and cancelled with the view's
        // lifecycle scope.
        eventBusViewModel.targetLotteryIdListFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The first value is compared with this fragment's hashCode; a match means the
                // event is skipped.
                if (it.first == hashCode()) {
                    Plank.dd("updateLottery abort hash:" + hashCode())
                    return@onEach
                }
                Plank.dd("updateLottery hash:" + hashCode())
                // The second value is the lottery id to refresh in the view model.
                viewModel.updateLottery(it.second)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including when returning from a detail screen.
        sendShowLotteryList()
    }

    private fun fetchLottery() {
        Plank.dd("fetchLottery")
        // LOADING is set before the request so the state view covers the list until a result
        // arrives.
        binding.listStateView.state(ListLoadState.LOADING)
        viewModel.fetchLotteryList()
    }

    private fun updateLotteryList() {
        Plank.dd("updateLotteryList")
        // The adapter is not notified here; the notifyItemUpdate and notifyListUpdate observers
        // notify it after calling this.
        lotteryList.clear()
        lotteryList.addAll(viewModel.lotteryList)
        val status = viewModel.requestResult.value?.status
        // For example, an empty list after SUCCEEDED shows EMPTY, while an empty list after
        // FAILED, or before any result, leaves the state untouched.
        if (lotteryList.isEmpty() && (status == ResultStatus.SUCCEEDED || status == ResultStatus.WARN)) {
            binding.listStateView.state(ListLoadState.EMPTY)
        }
    }

    /***********************************************************************************************
     * AnalyticsEvent
     **********************************************************************************************/
    private fun sendShowLotteryList() = NautilusAnalytics.sendEvent(
        NautilusBasicAnalyticsEvent.ShowLotteryList())


    /***********************************************************************************************
     * ViewConfig
     **********************************************************************************************/
    private inner class LotteryListConfig {

        /** 「リスト読込中」の文言 */
        val listLoadingText: String get() = config.listLoadingText

        /** Empty状態だった時のタイトル */
        val listEmptyTitle: String get() = config.listEmptyStateTitle

        /** Empty状態だった時のメッセージ文言 */
        val listEmptyMessage: String get() = config.listEmptyStateMessage

        /** Empty状態だった時に「再読込」ボタンを表示するかどうかのフラグ */
        val listEmptyShowReloadButton: Boolean get() = config.listEmptyStateShowReloadButton

        /** Error状態だった時のタイトル */
        val listErrorTitle: String get() = config.listLoadErrorTitle

        /** Error状態だった時のメッセージ文言 */
        val listErrorMessage: String get() = config.listLoadErrorMessage

        /** 「再読込」のボタン文言 */
        val listReloadButtonText: String get() = config.listReloadButtonText
    }

    /***********************************************************************************************
     * ActivityResultRegistry Observer
     **********************************************************************************************/
    private open inner class LotteryListViewFragmentLifecycleObserver(
        private val registry: ActivityResultRegistry
    ) : DefaultLifecycleObserver {

        /**
         * Assigned in onCreate; calling startLotteryDetailActivity before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var startForResult: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // Registered under the key "lotteryDetail" and tied to the owner's lifecycle; a null
            // result from the contract is dropped.
            startForResult = registry.register("lotteryDetail",
                owner,
                NautilusLotteryDetailViewFragment.LotteryDetailResultContract()) {
                it?.run { onLotteryDetailResult(this) }
            }
        }

        fun startLotteryDetailActivity(lotteryDetailActivityIntent: Intent) {
            startForResult.launch(lotteryDetailActivityIntent)
        }

        /**
         * Negative ids are ignored. Non-negative ids are sent with -1 as the first value, not this
         * fragment's hashCode, so this fragment's own collector normally does not skip them and
         * refreshes the lottery too.
         */
        protected open fun onLotteryDetailResult(lotteryId: Int) {
            Plank.dd("onLotteryDetailResult lotteryId:" + lotteryId)
            if (lotteryId >= 0) {
                eventBusViewModel.sendLotteryId(-1, lotteryId)
            }
        }
    }

    /**
     * This subclass is the one created in onViewCreated; its override logs the id and forwards
     * non-negative ids under the same rule.
     */
    private inner class LotteryListViewFragmentLifecycleObserverImpl(registry: ActivityResultRegistry)
        : LotteryListViewFragmentLifecycleObserver(registry) {

        override fun onLotteryDetailResult(lotteryId: Int) {
            Plank.dd("onLotteryDetailResult lotteryId:$lotteryId")
            if (lotteryId >= 0) {
                eventBusViewModel.sendLotteryId(-1, lotteryId)
            }
        }
    }
}
