/*
 * Builds a paged coupon list screen from a CouponListConfig that each subclass supplies.
 * onViewCreated chooses the adapter and layout manager by detail style and column count, wires
 * item, favourite, use and notice-text taps, and sets up pull-to-refresh and the list state view.
 * Two coroutines tied to the view lifecycle feed the view model's PagingData into the adapter and
 * reflect the adapter's load states on the list, spinner and state view. Taps store the row in
 * eventPosition and the affected category IDs in modifiedCategoryIdList, and a request result
 * rebinds that row. Analytics events wait for the category list through a one-shot observer so
 * they can carry category names.
 */
package com.seldedex.ma2.coupon.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.config.DetailStyle
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.util.CouponUtil
import com.seldedex.ma2.coupon.viewmodel.AbstractCouponListViewModel
import com.seldedex.ma2.coupon.viewmodel.CategoryListViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusListStateView
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 抽象クーポンリストFragmentクラス。
 */
abstract class AbstractCouponListFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    // region member variables

    /** クーポン一覧用のViewModel */
    internal abstract val viewModel: AbstractCouponListViewModel

    /** 画面表示に用いるカテゴリ用のViewModel */
    internal abstract val categoryViewModel: CategoryListViewModel

    /**
     * Set from NautilusCoupon.config at the start of onViewCreated. Reading this or any other
     * lateinit field before that call throws UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusCouponConfig
    /**
     * Built once per view by the subclass. Its listDetailStyle selects the adapter and also
     * decides whether scroll-idle view logging runs.
     */
    protected lateinit var couponListConfig: CouponListConfig

    /** 起動日時 */
    private lateinit var onCreateDatetime: String

    /** クーポンおよびプライズクーポン一覧画面のAdapter */
    internal lateinit var pagingAdapter: AbstractCouponListAdapter

    /** カテゴリ一覧を取得済みであればtrue */
    private var isLoadedCategoryList = false

    /** オブザーバの保持 */
    private lateinit var categorySingleObserver: Observer<List<CategoryForView>>

    /**
     * 画面表示に用いるカテゴリIDのうち、一覧画面表示後にモジュール内から編集されたカテゴリIDのリスト
     */
    protected val modifiedCategoryIdList = mutableListOf<Int>()

    // 利用済処理を行うクーポンオブジェクト
    internal var modifyUseCoupon: CouponForView? = null

    /** 一覧表示用のLayoutManager */
    private lateinit var recyclerLayoutManager: RecyclerView.LayoutManager

    /** detailStyleがno_detailの時、利用可能状態が変化した際にListにdata変更を促すためのコールバック保持用 */
    private var couponUseValidObserver: NautilusCoupon.NautilusCouponUseValidObserver? = null

    /** イベントを起こしたアイテムの位置を保持するためのもの */
    internal var eventPosition: Int = -1
    // endregion

    // region Fragment override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read first because the favourite listener choice below and the use-confirm dialog texts
        // both depend on it.
        config = NautilusCoupon.config
        couponListConfig = initCouponListConfig()

        // Captured once per view and passed unchanged to every logCouponView call, so all view
        // logs from this screen share one start time.
        onCreateDatetime = DatetimeUtil.now()
        val context = requireContext()
        // A single image loader is shared by whichever adapter is built below.
        val imageLoader = ImagingUtil.getImageLoader(context)

        // クーポン単体タップ処理
        val onItemClickListener = object : AbstractCouponListAdapter.OnListItemClickListener<CouponForView> {
            override fun onItemClick(position: Int, item: CouponForView) {
                // Stored so that the next requestResult rebinds this row.
                eventPosition = position
                // The router turns the bundle into an Intent and the subclass decides how to start
                // it. A coupon with a null couponType returns at the `?: return`, so no detail
                // screen opens and its categories are not recorded.
                startCouponDetailActivity(
                    NautilusCoupon.router.routeCouponDetail(
                        this@AbstractCouponListFragment.requireActivity(),
                        CouponDetailNavParams.createBundle(
                            item.couponId,
                            item.exchangeId,
                            item.couponType ?: return
                        )
                    )
                )
                // Categories are recorded only after the detail intent has been handed to the
                // subclass.
                item.categoryIds?.let {
                    // 編集されたカテゴリをリストに記録
                    addModifyCategoryIdList(it)
                }
            }
        }

        // クーポンブックマーク登録・解除ボタン押下時の処理
        var onFavoriteButtonClickListener: AbstractCouponListAdapter.OnFavoriteButtonClickListener<CouponForView>? =
            object : AbstractCouponListAdapter.OnFavoriteButtonClickListener<CouponForView> {
                override fun onClick(position: Int, item: CouponForView, newState: Boolean) {
                    // イベントを起こしたいアイテムの位置をフィールドに持っておく
                    eventPosition = position
                    // The request and the analytics event start independently. The categories are
                    // recorded only in the request's completion callback, not here.
                    sendFavoriteContentRequest(item, newState)
                    sendTapCouponFavoriteActionEvent(item, newState)
                }
            }
        // 設定でOFFの場合はnullを渡す
        if (!config.useFavorite) {
            onFavoriteButtonClickListener = null
        }

        // Only CouponDetailListAdapter (NONE style) receives this listener. For each shown row it
        // forwards the position and coupon ID to the view model.
        val viewLogListener = object : CouponDetailListAdapter.ViewLogListener {
            override fun onCouponShown(position: Int, couponId: Int) {
                viewModel.addShownCouponId(position, couponId)
            }
        }

        // NONE gives CouponDetailListAdapter in one column. FULLSCREEN or DIALOG with
        // listNumberOfColumns == 2 gives a two-span grid. Any other count, for example 1 or 3,
        // gives a linear list.
        when (couponListConfig.listDetailStyle) {
            DetailStyle.NONE -> {
                val observer = object : NautilusCoupon.NautilusCouponUseValidObserver {
                    override fun onCouponInvalid(coupon: Coupon) {
                        // The callback receives only the Coupon and no position, so every row is
                        // rebound.
                        pagingAdapter.notifyDataSetChanged()
                    }
                }
                pagingAdapter = CouponDetailListAdapter(
                    CouponForViewComparator,
                    imageLoader,
                    couponListConfig.itemViewConfig,
                    itemClickListener = onItemClickListener,
                    favoriteButtonClickListener = onFavoriteButtonClickListener,
                    useValidObserver = observer,
                    viewLogListener = viewLogListener
                )
                // 利用可能状態のObserveをとるため保持
                this.couponUseValidObserver = observer
                // The NONE style always uses one column and ignores listNumberOfColumns.
                recyclerLayoutManager = LinearLayoutManager(requireContext())
            }
            DetailStyle.FULLSCREEN, DetailStyle.DIALOG -> {
                // Only exactly 2 selects the grid adapter.
                if (couponListConfig.listNumberOfColumns == 2) {
                    pagingAdapter = CouponGridListAdapter(
                        CouponForViewComparator,
                        imageLoader,
                        couponListConfig.itemViewConfig,
                        itemClickListener = onItemClickListener,
                        favoriteButtonClickListener = onFavoriteButtonClickListener
                    )
                    // The span count is listNumberOfColumns, which is always 2 in this branch.
                    recyclerLayoutManager =
                        GridLayoutManager(requireContext(), couponListConfig.listNumberOfColumns)
                } else {
                    pagingAdapter = CouponLinearListAdapter(
                        CouponForViewComparator,
                        imageLoader,
                        couponListConfig.itemViewConfig,
                        itemClickListener = onItemClickListener,
                        favoriteButtonClickListener = onFavoriteButtonClickListener
                    )
                    recyclerLayoutManager = LinearLayoutManager(requireContext())
                }
            }
        }

        // The use and notice-text listeners are set after construction, so they apply to whichever
        // adapter was chosen above.
        pagingAdapter.setOnUseButtonClickListener(object : AbstractCouponListAdapter.OnUseButtonClickListener {
            override fun onClick(v: View, coupon: CouponForView) {
                // v is passed along so useCoupon can set it enabled again when the dialog is
                // cancelled or the use request calls back.
                useCoupon(v, coupon)
            }
        })

        pagingAdapter.setOnNoticeTextClickClickListener(object : AbstractCouponListAdapter.OnNoticeTextClickClickListener {
            override fun onClick(v: View, coupon: CouponForView) {
                // The dialog opens only when noticeText is non-null, but the analytics event is
                // sent in either case.
                showNoticeTextDialog(coupon)
                sendTapCouponConditionsEvent(coupon)
            }
        })

        // Each view is looked up as nullable. If one is missing from the layout, only its part of
        // the setup is skipped, through the ?.apply blocks and ?. calls.
        val recyclerView: RecyclerView? = view.findViewById(R.id.recycler)
        val layout: SwipeRefreshLayout? = view.findViewById(R.id.swipe_refresh)
        val listStateView: NautilusListStateView? = view.findViewById(R.id.list_state_view)

        // ALLOW lets the RecyclerView apply saved state, such as the scroll position, immediately
        // instead of waiting for the adapter to signal it is ready.
        pagingAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.ALLOW

        recyclerView?.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            adapter = pagingAdapter
            layoutManager = recyclerLayoutManager
            // The listener reads recyclerLayoutManager, which is already assigned in the when
            // block above.
            initOnScrollListener(recyclerView = this)
        }

        layout?.apply {
            // プルしてロードした場合
            setOnRefreshListener {
                // onPreRefresh runs before the adapter refresh. refreshOnResume uses the same pair
                // of calls with the same -1 argument.
                viewModel.onPreRefresh(-1)
                pagingAdapter.refresh()
            }
            // インジケーターの色をテーマのアクセントカラーに合わせる
            try {
                // With resolveRefs set to true, the resolved colour ends up in typedValue.data.
                // The try keeps a failure here from stopping the rest of onViewCreated and hands
                // the Throwable to Plank.de.
                val typedValue = TypedValue()
                rootView.context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
                setColorSchemeColors(typedValue.data)
            } catch (e: Throwable) {
                Plank.de(e)
            }
        }

        // The state view receives its texts and retry actions once. Which child it shows is
        // decided later by loadStateHandler.
        listStateView?.apply {
            setBackgroundColor(NautilusView.color.foundationLow)
            loading(couponListConfig.listLoadingText)
            error(
                couponListConfig.listErrorTitle,
                couponListConfig.listErrorMessage,
                couponListConfig.listReloadButtonText
            ) {
                // Both retry actions call only pagingAdapter.refresh(), without the onPreRefresh
                // call that pull-to-refresh makes first.
                pagingAdapter.refresh()
            }
            empty(
                title = couponListConfig.listEmptyTitle,
                message = couponListConfig.listEmptyMessage,
                isVisibleReloadButton = couponListConfig.listEmptyStateShowReloadButton,
                reloadButtonText = couponListConfig.listReloadButtonText
            ) {
                pagingAdapter.refresh()
            }
        }

        // After a request result, only the row saved in eventPosition is rebound. While it is
        // still -1, no row is touched.
        // Each result then goes to the handler (favourite and use results). It gets no state view
        // or list, so the list's states stay with the load-state collector below.
        val requestResultHandler = CouponRequestResultHandler(null, null, this, view)
        // Bound to viewLifecycleOwner, so observation ends with the view and a rebuilt view
        // registers a new observer.
        viewModel.requestResult.observe(viewLifecycleOwner) {
            // リクエスト結果を受けてイベントを起こしたアイテムの表示を更新
            if (eventPosition > -1) {
                // eventPosition is not reset after use, so a later result with no new tap rebinds
                // the same row again.
                pagingAdapter.notifyItemChanged(eventPosition)
            }
            // The handler runs after the rebind, once for every result.
            requestResultHandler(it)
        }

        // Shared by both collectors. If either one fails, the error is logged, the spinner stops
        // and the state view shows the error.
        val listExceptionHandler = ListStateExceptionHandler(listStateView, layout)
        // The state view shows the one child for the state (loading, empty or error); the list
        // and the spinner are left to the collector's own lines.
        val loadStateHandler = CouponLoadStateHandler(null, listStateView, this, null)

        // adapterのロード状態を監視
        viewLifecycleOwner.lifecycleScope.launch(context = listExceptionHandler) {
            // flowWithLifecycle stops collecting below STARTED and restarts when the view returns
            // to STARTED. collectLatest cancels an unfinished block when a newer
            // CombinedLoadStates arrives.
            pagingAdapter.loadStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { loadStates ->
                    val refreshState = loadStates.refresh
                    // The spinner stops for both NotLoading and Error, and keeps spinning only
                    // while the refresh is Loading.
                    if (refreshState !is LoadState.Loading) {
                        layout?.isRefreshing = false
                    }
                    // The list shows only after a finished refresh that has at least one item. For
                    // example, a refresh that ends with 0 items, or one that ends in Error, hides
                    // the list and leaves the screen to the state view.
                    val showList = refreshState is LoadState.NotLoading && pagingAdapter.itemCount > 0
                    recyclerView?.visibility = if (showList) View.VISIBLE else View.GONE
                    // Called after the visibility is set, so the handler sees the list already
                    // shown or hidden.
                    loadStateHandler(loadStates)
                }
        }

        // PagingDataの監視
        viewLifecycleOwner.lifecycleScope.launch(context = listExceptionHandler) {
            // submitData suspends while it serves a PagingData. collectLatest cancels that call
            // when the view model emits a newer PagingData.
            viewModel.couponListFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { pagingData ->
                    pagingAdapter.submitData(pagingData)
                }
        }
    }

    /**
     * Only NONE style sets couponUseValidObserver, so the other styles skip this step. Every entry
     * of NautilusCoupon.useValidTable that holds the observer is rewritten without it. Keys stay,
     * and an entry left with an empty list stays in the table. For example, (x, [a, obs]) becomes
     * (x, [a]).
     */
    override fun onDestroyView() {
        super.onDestroyView()
        couponUseValidObserver?.also { observerToRemove ->
            val remainOnlyMap =
                NautilusCoupon.useValidTable
                    .filter { it.value.second.contains(observerToRemove) }
            // filter returns a separate map, so the loop writes into useValidTable while iterating
            // the copy rather than the table itself.
            for (holder in remainOnlyMap) {
                NautilusCoupon.useValidTable[holder.key] =
                    holder.value.copy(second = holder.value.second.filterNot { it == observerToRemove })
            }
        }
    }
    // endregion

    // region initialize method
    protected abstract fun initCouponListConfig(): CouponListConfig

    /**
     * Called from the item-click listener with the Intent built by NautilusCoupon.router.
     */
    protected abstract fun startCouponDetailActivity(couponDetailActivityIntent: Intent)

    /**
     * The text members feed the list state view. listDetailStyle and listNumberOfColumns select
     * the adapter and layout manager, and every adapter receives itemViewConfig.
     */
    protected interface CouponListConfig {
        val listDetailStyle: DetailStyle
        // Read only in FULLSCREEN and DIALOG styles, where only the value 2 gives a grid.
        val listNumberOfColumns: Int

        val listLoadingText: String
        val listErrorTitle: String
        val listErrorMessage: String
        val listReloadButtonText: String
        val listEmptyTitle: String
        val listEmptyMessage: String

        // Applies only to the empty state. The error state receives listReloadButtonText with no
        // such switch.
        val listEmptyStateShowReloadButton: Boolean

        val itemViewConfig: AbstractCouponListAdapter.CouponItemViewConfig
    }
    // endregion

    // region private methods
    private fun sendFavoriteContentRequest(item: CouponForView, newState: Boolean) {
        val couponId = item.couponId
        // Prize coupons send their exchangeId, and all other types send null. A PRIZE item with a
        // null exchangeId returns before any request, while the analytics event sent by the click
        // listener still goes out.
        val exchangeId = if (item.couponType == CouponType.PRIZE) {
            item.exchangeId ?: return
        } else {
            null
        }
        // newState true adds the bookmark and false removes it. In both cases the categories are
        // recorded only from the request's completion callback.
        if (newState) {
            viewModel.sendAddFavoriteCouponRequest(couponId, exchangeId) {
                item.categoryIds?.let {
                    // 編集されたカテゴリをリストに記録
                    addModifyCategoryIdList(it)
                }
            }
        } else {
            viewModel.sendDeleteFavoriteCouponRequest(couponId, exchangeId) {
                item.categoryIds?.let {
                    // 編集されたカテゴリをリストに記録
                    addModifyCategoryIdList(it)
                }
            }
        }
    }

    private fun useCoupon(v: View, item: CouponForView) {
        // An item with a null couponType gets no dialog, and nothing else happens.
        if (item.couponType != null) {
            val confirmFragment = UseCouponConfirmDialogFragment.newInstance(
                config.useCouponConfirmDialogTitle,
                config.useCouponConfirmDialogMessage,
                config.useCouponConfirmDialogUseButtonText,
                config.useCouponConfirmDialogCancelButtonText
            )
            // A cancel sets the button enabled again. After a confirm, the use request's callback
            // does the same.
            confirmFragment.onCancelListener = DialogInterface.OnCancelListener { v.isEnabled = true }
            confirmFragment.onConfirmListener = (object: UseCouponConfirmDialogFragment.OnConfirmListener {
                override fun onUseCouponConfirm() {
                    // Set before the request starts so that sendTapCouponUseEvent, which reads
                    // this field, knows which coupon was used.
                    modifyUseCoupon = item

                    viewModel.useCoupon(
                        couponId = item.couponId,
                        couponType = item.couponType ?: return,
                        exchangeId = item.exchangeId
                    ) {
                        v.isEnabled = true
                    }
                    // Unlike favourites, the categories are recorded right after the use request
                    // is started, not in its callback.
                    item.categoryIds?.let {
                        // 編集されたカテゴリをリストに記録
                        addModifyCategoryIdList(it)
                    }
                }
            })
            confirmFragment.show(parentFragmentManager, "useCoupon")
        }
    }

    /**
     * A null noticeText shows no dialog. The close button text is fixed here and is not taken from
     * config.
     */
    private fun showNoticeTextDialog(item: CouponForView) {
        item.noticeText?.let {
            NoticeTextDialogFragment
                .newInstance(
                    title = config.useConditionDialogTitle,
                    noticeText = it,
                    closeButtonText = "閉じる"
                )
                .show(parentFragmentManager, "notice")
        }
    }

    private fun initOnScrollListener(recyclerView: RecyclerView) {
        // DetailStyle.NONE 時のみ画面表示イベント
        Plank.dd("RecyclerView.setOnScrollListener")
        // Clears any listener already attached, so calling this again does not stack listeners.
        // The listener is added for every style but acts only for NONE.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The style is read on every scroll-state change, not captured once.
                when (couponListConfig.listDetailStyle) {
                    DetailStyle.NONE -> {
                        logCouponViewForDetailNone(newState)
                    }
                    else-> {
                        // 何もしない
                    }
                }
            }
        })
    }

    /**
     * Logs only when scrolling settles, using the fully visible range. For example, if rows 3 to 6
     * are fully visible, the call is logCouponView(3, 6, onCreateDatetime). If no row is fully
     * visible, for instance one tall row only partly on screen, the finders return
     * RecyclerView.NO_POSITION (-1) and nothing is logged.
     */
    private fun logCouponViewForDetailNone(newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                Plank.dd("newState is SCROLL_STATE_IDLE")
                val layoutManager: RecyclerView.LayoutManager = recyclerLayoutManager
                // GridLayoutManager extends LinearLayoutManager, so both branches call the same
                // method. Any other manager yields -1.
                val firstItemPosition = when (layoutManager) {
                    is GridLayoutManager -> {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                    is LinearLayoutManager -> {
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    }
                    else -> {
                        -1
                    }
                }
                Plank.dd("FirstCompletelyVisibleItemPosition = $firstItemPosition")
                val lastItemPosition = when (layoutManager) {
                    is GridLayoutManager -> {
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    }
                    is LinearLayoutManager -> {
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    }
                    else -> {
                        -1
                    }
                }
                Plank.dd("LastCompletelyVisibleItemPosition = $lastItemPosition")
                // Both ends must be valid positions. If either is -1, the error branch runs
                // instead of the view log.
                if (firstItemPosition > -1 && lastItemPosition > -1) {
                    viewModel.logCouponView(
                        firstPosition = firstItemPosition,
                        lastPosition = lastItemPosition,
                        onCreateDatetime = onCreateDatetime
                    )
                } else {
                    Plank.de("Not Valid FirstCompletelyVisibleItemPosition $firstItemPosition or LastCompletelyVisibleItemPosition $lastItemPosition")
                }
            }
            else -> {
                // 何もしない
            }
        }
    }
    // endregion

    // region analytics
    private fun sendTapCouponConditionsEvent(item: CouponForView) {
        categoryViewModel.apply {
            // The observer is stored in categorySingleObserver so the lambda can pass itself to
            // removeObserver. Once the event is sent the observer removes itself, so it fires for
            // one category list only.
            categorySingleObserver = Observer { categoryList ->
                isLoadedCategoryList = true
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapCouponConditions(
                        item.couponId,
                        item.couponImageText,
                        CouponUtil.convertCategoryNameList(item, categoryList),
                        convertCouponType(item)
                    )
                )
                this@apply.categoryList.removeObserver(categorySingleObserver)
            }
            categoryList.observe(viewLifecycleOwner, categorySingleObserver)
            // After any category list has arrived, no new fetch is made. The newly added observer
            // then depends on categoryList handing it the value it already holds.
            if (!isLoadedCategoryList) {
                fetchCategoryList()
            }
        }
    }

    /**
     * Not called in this class. It reads modifyUseCoupon set by the use-confirm dialog, and if
     * that is null no event is sent.
     */
    internal fun sendTapCouponUseEvent() {
        categoryViewModel.apply {
            categorySingleObserver = Observer { categoryList ->
                isLoadedCategoryList = true
                val coupon = modifyUseCoupon ?: return@Observer

                val couponId = coupon.couponId
                val couponImageText = coupon.couponImageText
                // Category IDs of the coupon are turned into names using the category list just
                // received.
                val categoryNameList = CouponUtil.convertCategoryNameList(coupon, categoryList)
                val couponType = convertCouponType(coupon)

                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapCouponUse(
                    couponId,
                    couponImageText,
                    categoryNameList,
                    couponType
                ))
                this@apply.categoryList.removeObserver(categorySingleObserver)
            }
            categoryList.observe(viewLifecycleOwner, categorySingleObserver)
            if (!isLoadedCategoryList) {
                fetchCategoryList()
            }
        }
    }

    private fun sendTapCouponFavoriteActionEvent(
        item: CouponForView,
        newState: Boolean
    ) {
        categoryViewModel.apply {
            // Same one-shot pattern as the conditions event. newState picks the add event or the
            // delete event.
            categorySingleObserver = Observer { categoryList ->
                isLoadedCategoryList = true
                if (newState) {
                    sendTapCouponFavoriteAddEvent(
                        item,
                        categoryList
                    )
                } else {
                    sendTapCouponFavoriteDeleteEvent(
                        item,
                        categoryList
                    )
                }
                this@apply.categoryList.removeObserver(categorySingleObserver)
            }
            categoryList.observe(viewLifecycleOwner, categorySingleObserver)
            if (!isLoadedCategoryList) {
                fetchCategoryList()
            }
        }
    }

    private fun sendTapCouponFavoriteAddEvent(
        item: CouponForView,
        categoryList: List<CategoryForView>
    ) {
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapCouponFavoriteAdd(
                item.couponId,
                item.couponImageText,
                CouponUtil.convertCategoryNameList(item, categoryList),
                convertCouponType(item)
            )
        )
    }

    private fun sendTapCouponFavoriteDeleteEvent(
        item: CouponForView,
        categoryList: List<CategoryForView>
    ) {
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapCouponFavoriteDelete(
                item.couponId,
                item.couponImageText,
                CouponUtil.convertCategoryNameList(item, categoryList),
                convertCouponType(item)
            )
        )
    }

    /**
     * Maps each CouponType one to one. A null couponType stays null, so the event is sent without
     * a type.
     */
    private fun convertCouponType(coupon: CouponForView): NautilusBasicAnalyticsEvent.CouponType? {
        return when (coupon.couponType) {
            CouponType.COMMON -> NautilusBasicAnalyticsEvent.CouponType.COMMON
            CouponType.PRIVATE -> NautilusBasicAnalyticsEvent.CouponType.PRIVATE
            CouponType.FAVORITE_SHOP -> NautilusBasicAnalyticsEvent.CouponType.FAVORITE_SHOP
            CouponType.PRIZE -> NautilusBasicAnalyticsEvent.CouponType.PRIZE
            null -> null
        }
    }
    // endregion

    // region internal methods
    /**
     * クーポンのタップ・ブックマーク登録・利用時に編集されたカテゴリIDを格納する関数
     */
    protected open fun addModifyCategoryIdList(categoryIdList: List<Int>) {
        // Appends without checking for duplicates. For example, [1, 2] followed by [2, 3] gives
        // [1, 2, 2, 3].
        modifiedCategoryIdList.addAll(categoryIdList)
    }
    // endregion

    protected fun refreshOnResume() {
        // Runs the same onPreRefresh and refresh pair as pull-to-refresh, for subclasses to call.
        // If called before onViewCreated has set pagingAdapter, the
        // UninitializedPropertyAccessException is caught here after onPreRefresh has already run,
        // and the list does not refresh.
        try {
            viewModel.onPreRefresh(-1)
            // クーポン一覧を更新
            pagingAdapter.refresh()
        } catch (e: Exception) {
        }
    }
}
