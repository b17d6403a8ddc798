/*
 * Runs a shop search screen that pairs a Google map with a bottom sheet of results, and routes
 * header, filter bar, sheet and map events into a shared view model. onViewCreated binds the views
 * and registers the result observers. Once the root is measured, it records two padding figures
 * and requests the map. onMapReady then installs the map listeners, applies the configured sheet
 * state, starts collectors while the view is at least STARTED, and resolves the first location.
 * From then on, camera-idle events, sheet state changes and location results flow through
 * updateViewSheet, updateViewLoading and updateViewLocation, which share the sheet state, the
 * binding and the map.
 */
package com.seldedex.ma2.shop.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.util.SizeFCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchWidemapBinding
import com.seldedex.ma2.shop.viewmodel.ShopSearchWideMapQuery
import com.seldedex.ma2.shop.viewmodel.ShopSearchWideMapViewModel
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusCommonRecyclerViewAdapter
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import com.seldedex.ma2.view.ktx.afterMeasured
import com.seldedex.ma2.view.ktx.toDp
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * 店舗の広域地図検索画面のFragment
 *
 * EntryPoint用Fragmentなので継承による拡張を提供しない。
 */
class NautilusShopSearchWideMapFragment :
    Fragment(R.layout.fragment_nautilus_shop_search_widemap),
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMyLocationButtonClickListener,
    OnMapReadyCallback {

    companion object {
        /**
         * Matches by exact position equality plus title, so two shops with identical coordinates
         * and name both resolve to the first such marker in the list.
         */
        internal fun isSameShop(marker: Marker, shop: ShopForView): Boolean =
            marker.position == shop.shopLatLng && marker.title == shop.shopName

        /**
         * 空のNautilusShopSearchWideMapFragmentを生成する。
         */
        @Deprecated(
            "Bundleを引数に取るオーバーロードを呼ぶようにしてください",
            replaceWith = ReplaceWith("newInstance(NautilusShopSearchWideMapNavParams.createBundle())"),
            level = DeprecationLevel.ERROR
        )
        /**
         * Because the level is ERROR, Kotlin call sites of this overload fail to compile.
         */
        @JvmStatic
        fun newInstance(): NautilusShopSearchWideMapFragment {
            return NautilusShopSearchWideMapFragment()
        }

        /**
         * 初期パラメータを指定してNautilusShopSearchWideMapFragmentを生成する。
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusShopSearchWideMapFragment {
            // The bundle must be in place before the fragment is attached, because navParams reads
            // it through requireArguments.
            return NautilusShopSearchWideMapFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Holds the error dialog class's simple name.
         */
        internal val TAG_DIALOG_ERROR: String = NautilusErrorDialogFragment::class.java.simpleName
    }

    /**
     * Cached on first access, so the fragment keeps the reference it read then.
     */
    internal val config: NautilusShopConfig by lazy {
        NautilusShop.config
    }

    /**
     * The factory lambda runs on the first viewModel access, so the fragment must be attached to
     * an activity by then. It measures the window in pixels, for example bounds 0..1080 by 0..2340
     * give 1080 by 2340, and abs keeps both sides non-negative.
     */
    internal val viewModel: ShopSearchWideMapViewModel by viewModels {
        val screenSize = Point()
        requireActivity().apply {
            // From API 31 the current window bounds are used; older versions fall back to the
            // default display size.
            if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                val rect = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds
                screenSize.x = abs(rect.right - rect.left)
                screenSize.y = abs(rect.top - rect.bottom)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getSize(screenSize)
            }
        }
        // The view model is built from the config and the screen size converted by toDp.
        ShopSearchWideMapViewModel.getFactory(
            config,
            SizeFCompat(screenSize.x.toDp(requireContext()), screenSize.y.toDp(requireContext()))
        )
    }
    /**
     * requireArguments throws if no bundle was set, so this is only valid for instances made with
     * the Bundle overload.
     */
    private val navParams by lazy {
        NautilusShopSearchWideMapNavParams.parse(requireArguments())
    }

    // 各種状態の初期値
    internal var binding: FragmentNautilusShopSearchWidemapBinding? = null
    /**
     * Caches the behavior for the current view; it is null until sheetBehavior is first read after
     * onViewCreated.
     */
    private var viewSheetBehavior: BottomSheetBehavior<LinearLayoutCompat>? = null
    /**
     * Set up on the first access for each view (onViewCreated drops the last view's), so a
     * re-created view gets its own. The first access dereferences binding, so it must happen only
     * while the view exists.
     */
    internal val sheetBehavior: BottomSheetBehavior<LinearLayoutCompat>
        get() = viewSheetBehavior ?: BottomSheetBehavior.from(binding!!.shopSearchWidemapSheet).apply {
            // With fit-to-contents off, the sheet can rest at STATE_HALF_EXPANDED, and
            // halfExpandedRatio sets that height.
            isFitToContents = false
            // Every settled or transient state change goes to updateViewSheet; slide offsets are
            // ignored.
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    updateViewSheet(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }.also { viewSheetBehavior = it }
    /**
     * Assigned only in onMapReady. The header clear and filter reset handlers read its projection
     * without the isInitialized check, so they depend on the map already being ready.
     */
    internal lateinit var shopMap: GoogleMap
    /**
     * Assigned in onViewCreated before the list's adapter is set.
     */
    internal lateinit var shopListAdapter: NautilusShopSearchWideMapResultAdapter
    /**
     * Lazy because it needs layoutInflater, so it is first built in onMapReady, when the fragment
     * is attached.
     */
    internal val shopMapInfoWindowAdapter by lazy {
        NautilusShopSearchWideMapInfoWindowAdapter(config, layoutInflater)
    }
    /**
     * The setter removes every marker of the previous list from the map before storing the new
     * list.
     */
    internal var shopMapMarkers: List<Marker> = listOf()
        set(value) {
            field.forEach { it.remove() }
            field = value
        }
    /**
     * Set when a drag starts and cleared once the sheet settles, so the swipe analytics event is
     * sent only for drag-driven changes.
     */
    private var isDraggedSheet = false
    /**
     * Recomputed at each camera move start; it is true only when the move began with
     * REASON_GESTURE.
     */
    private var isMapMovedByGesture = false
    /**
     * Set by the my-location button and consumed by the next camera idle.
     */
    private var isMapMovedByMapLocationUi = false
    /**
     * Zoom at the start of the latest camera move, or -1 before any move; onCameraIdle compares
     * against it.
     */
    internal var shopMapZoomLevel = -1f
    /**
     * Root height times the half-expanded ratio, filled in after the first measurement.
     */
    internal var shopMapPaddingBottom = 0
    /**
     * Height of the filter bar, added to the half-expanded padding only while that bar is not
     * visible.
     */
    internal var shopMapPaddingBottomUnfiltered = 0
    /**
     * Lazy so the activity's registry is only read when the observer is first added in
     * onViewCreated.
     */
    private val searchTagResultObserver by lazy { SearchTagResultObserver(requireActivity().activityResultRegistry) }
    private val searchWordResultObserver by lazy { SearchWordResultObserver(requireActivity().activityResultRegistry) }

    /**
     * Every view access below goes through binding?., so each block is skipped if the binding is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNautilusShopSearchWidemapBinding.bind(view)
        viewSheetBehavior = null
        // The fragment lifecycle is only CREATED at this point, so each observer's onCreate runs
        // right away and registers its launcher. ActivityResultRegistry rejects a lifecycle
        // registration once the owner is STARTED.
        lifecycle.run {
            addObserver(searchTagResultObserver)
            addObserver(searchWordResultObserver)
        }
        activity?.window?.statusBarColor = NautilusView.color.statusBar
        binding?.shopSearchWidemapHeader?.run {
            // 見た目
            title = null
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            (requireActivity() as? AppCompatActivity)
                ?.takeIf { ActivityUtils.canGoBack(it) }
                ?.also { setNavigationIcon(NautilusColor.getNavigationBackArrowDrawable(resources)) }

            // テキストクリアイベント
            setClearWordIconOnClickListener {
                // The event logs the word from the current query before it is cleared.
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapStoreSearchConditionDelete(
                        deletedKeyword = viewModel.query.value.word,
                        deletedArea = null,
                        deletedShopSearchTagMap = null
                    )
                )
                // Passes the visible map bounds along with a null word.
                viewModel.updatedWord(
                    mapBounds = shopMap.projection.visibleRegion.latLngBounds,
                    word = null
                )
            }

            // プレースホルダー
            setEditorHint(config.searchWidemapMapKeywordTextfieldPlaceholderText)

            // テキスト検索
            setEditorIcons(
                endIconResId = R.drawable.ma_shop_search_widemap_map_keyword_textfield_clear_button_image,
                startIconResId = R.drawable.ma_shop_search_widemap_map_keyword_textfield_icon_image
            )
            // Every ACTION_DOWN opens the keyword screen with the header's current text. True is
            // returned for every event type, so each touch counts as consumed here.
            setEditorOnTouchListener { _, event ->
                if (event != null && (event.action == MotionEvent.ACTION_DOWN)) {
                    searchWordResultObserver.launchProcess(requireActivity())
                }
                return@setEditorOnTouchListener true
            }

            // 絞り込み
            setFilterIcon(R.drawable.ma_shop_search_widemap_map_open_filtering_button)
            // Opens the tag screen seeded with the query's current tags and prefectures.
            setFilterIconOnClickListener {
                searchTagResultObserver.launchProcess(requireActivity())
            }

            // 戻るボタン
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }

        binding?.shopSearchWidemapFiltered?.run {
            setHeader(config.searchWidemapMapFilteringViewHeaderText)
            setReset(config.searchWidemapMapFilteringClearButtonTitle)
            // Logs the prefectures and tags of the current query, then clears both in one call
            // with the visible bounds.
            setResetOnClickListener {
                val query = viewModel.query.value
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapStoreSearchConditionDelete(
                        deletedKeyword = null,
                        deletedArea = viewModel.convertPrefecturesForLog(query),
                        deletedShopSearchTagMap = viewModel.convertTagsForLog(query)
                    )
                )
                viewModel.updatedTags(
                    mapBounds = shopMap.projection.visibleRegion.latLngBounds,
                    prefectureCodes = null,
                    tags = null
                )
            }
        }

        binding?.shopSearchWidemapSheetButton?.run {
            // If reading the title throws, the button text becomes null instead of the error
            // propagating.
            text = runCatching { config.searchWidemapListShowResultListButtonTitle }.getOrNull()
            setTextColor(NautilusView.color.textLink)
            setOnClickListener {
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.SwipeStoreList(
                        listDisplayAction = NautilusBasicAnalyticsEvent.StoreListDisplayAction.LINK_TAP,
                        listDisplayPercentage = 100
                    )
                )
                // The state is set in code, so no DRAGGING state occurs and updateViewSheet sends
                // no second swipe event. The percentage of 100 logged here matches STATE_EXPANDED.
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        binding?.shopSearchWidemapSheetListBody?.run {
            // RecyclerViewとコンテンツ
            shopListAdapter = NautilusShopSearchWideMapResultAdapter(
                config,
                ImagingUtil.getImageLoader(requireContext()),
                object : NautilusCommonRecyclerViewAdapter.OnListItemClickListener<ShopForView> {
                    // 一覧の店舗をタップしたら該当するマーカーを選択
                    override fun onItemClick(v: View, item: ShopForView) {
                        // A shop with no matching marker is ignored. Otherwise the sheet drops to
                        // half so the map shows, the camera jumps to the marker, its info window
                        // opens, and the view model learns of the selection.
                        val marker = findMarker(item) ?: return
                        sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        shopMap.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
                        marker.showInfoWindow()
                        viewModel.selectedShopMarker(marker)
                    }
                }
            )
            adapter = shopListAdapter
            setupDivider(layoutManager)
        }
        binding?.shopSearchWidemapSheetListLoading?.run {
            loadingText = config.searchWidemapListLoadingText
        }
        binding?.shopSearchWidemapSheetListState?.run {
            // The state view gets its texts for the loading, empty and error cases.
            initLoading(config.searchWidemapListLoadingText)
            initEmpty(config.searchWidemapListEmptyStateTitle, config.searchWidemapListEmptyStateMessage)
            initError(config.searchWidemapListLoadErrorTitle, config.searchWidemapListLoadErrorMessage)
        }
        binding?.shopSearchWidemapFab?.setOnClickListener {
            // Uses the same location path as the initial load in onMapReady.
            updateCurrentLocation()
        }

        // レイアウト確定後に地図の余白を計算して地図の準備を開始
        binding?.root?.afterMeasured {
            // Both figures need measured heights. For example, root height 2000 with a ratio of
            // 0.5 gives 1000. The map is requested only afterwards, so onMapReady sees these
            // values.
            binding?.also { binding ->
                shopMapPaddingBottom = (binding.root.height * sheetBehavior.halfExpandedRatio).toInt()
                shopMapPaddingBottomUnfiltered = binding.shopSearchWidemapFiltered.height
            }
            (childFragmentManager.findFragmentById(R.id.shop_search_widemap_map_host) as? SupportMapFragment)
                ?.getMapAsync(this@NautilusShopSearchWideMapFragment)
        }
    }

    override fun onMapReady(gMap: GoogleMap) {
        shopMap = gMap
        shopMap.setInfoWindowAdapter(shopMapInfoWindowAdapter)
        // Selects the tapped marker, reads selectedShop right after, and opens the detail screen
        // only when a shop id is present.
        shopMap.setOnInfoWindowClickListener { marker ->
            viewModel.selectedShopMarker(marker)
            val shopId = viewModel.selectedShop.value?.shopId
            if (shopId != null) {
                startActivity(
                    NautilusShop.router.routeShopDetail(
                        requireActivity(),
                        NautilusShopDetailNavParams.createBundle(shopId)
                    )
                )
            }
        }
        // Moves started by moveCamera in this class do not report REASON_GESTURE, so onCameraIdle
        // ignores them unless the location flag is set.
        shopMap.setOnCameraMoveStartedListener {
            isMapMovedByGesture = it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
            shopMapZoomLevel = shopMap.cameraPosition.zoom
        }
        shopMap.setOnCameraIdleListener(this)
        shopMap.setOnMyLocationButtonClickListener(this)

        // シートの初期状態を反映
        val initialState = when (config.searchWidemapListInitialState) {
            ShopSearchListInitialState.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
            ShopSearchListInitialState.HALF_EXPANDED -> BottomSheetBehavior.STATE_HALF_EXPANDED
            ShopSearchListInitialState.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        }.also {
            // Calling updateViewSheet here applies the padding, camera and visibility now that
            // shopMap is set. The state callback for the assignment below fires only if the state
            // actually changes.
            updateViewSheet(it)
        }
        sheetBehavior.state = initialState

        // 店舗一覧の状態、検索条件、タグ一覧を地図のマーカーとリスト、検索バーに反映
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run while the view is at least STARTED, are cancelled on stop and
            // restart on start. They are tied to the view's lifecycle, so they end with the view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchMapReadyCollectors(this@NautilusShopSearchWideMapFragment)
            }
        }

        // 現在地反映
        if (config.searchWidemapMapUseCurrentLocationForInitial) {
            updateCurrentLocation()
        } else {
            // With current location disabled by config, the same call as a failed lookup is made.
            viewModel.failedLoadLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first display.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStoreSearchWideMap())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks reach views through binding?., so they skip view updates once this is
        // null.
        binding = null
    }

    // region マップのカメラ関係イベント

    // ジェスチャーまたは現在地ボタンによるカメラ移動のときだけ検索範囲を更新する
    override fun onCameraIdle() {
        // Idle after a my-location move is handled once and the flag is reset. Idle after a
        // gesture is handled. Any other idle, such as one after a programmatic moveCamera, returns
        // without querying.
        when {
            isMapMovedByMapLocationUi -> {
                isMapMovedByMapLocationUi = false
            }
            isMapMovedByGesture -> {
            }
            else -> {
                return
            }
        }

        // ズーム値が変化していればズーム、そうでなければ移動として扱う
        shopMap.projection.visibleRegion.latLngBounds.also { region ->
            if (0f < abs(shopMap.cameraPosition.zoom - shopMapZoomLevel)) {
                // For example, a move starting at zoom 14.0 that ends at 15.0 counts as a zoom,
                // while a pan that stays at 14.0 counts as a move.
                viewModel.zoomedMap(region)
            } else {
                viewModel.movedMap(region)
            }
        }
    }

    override fun onMyLocationButtonClick(): Boolean {
        // 現在地ボタンによるカメラ移動もアイドル時に検索範囲の更新対象とする
        isMapMovedByMapLocationUi = true
        // Returning false lets the map run its default behavior of centering on the user's
        // location.
        return false
    }

    /**
     * Returns the first marker matching by isSameShop, or null if none does.
     */
    internal fun findMarker(shop: ShopForView): Marker? =
        shopMapMarkers.firstOrNull { isSameShop(it, shop) }

    /**
     * 現在地を取得して地図とViewModelに反映する
     */
    private fun updateCurrentLocation() {
        val callback = object : NautilusLocationProvider.Callback {
            // 現在地の取得に失敗
            override fun onFailureUpdateLocation(cause: Exception?) {
                viewModel.failedLoadLocation()
                // Both outcomes refresh the FAB and the my-location layer for the sheet's current
                // state.
                updateViewLocation(sheetBehavior.state)
            }

            // 現在地の取得に成功
            override fun onSuccessUpdateLocation(location: Location) {
                // ViewModel側に現在地を反映
                val latLng = LatLng(location.latitude, location.longitude)
                viewModel.loadedUserLocation(latLng)
                updateViewLocation(sheetBehavior.state)
                // This programmatic move does not trigger a new search in onCameraIdle; the view
                // model has already received the location above.
                shopMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            }
        }

        // 現在地の更新。プロバイダーが無い場合は失敗として扱う
        val locationProvider = NautilusApp.getLocationProvider()
        if (locationProvider != null) {
            locationProvider.requestUpdateUserLocation(callback)
        } else {
            // A missing provider is reported as a failure with a null cause.
            callback.onFailureUpdateLocation(null)
        }
    }

    /**
     * シート状態と一覧の読み込み状態からローディング表示を切り替える
     */
    internal fun updateViewLoading(sheetState: Int, uiState: ShopSearchWideMapViewModel.ShopsUiState) {
        // The overlay shows only while LOADING with the sheet half expanded, and the state view is
        // then told LOADED so only the overlay indicates progress. For example, LOADING with
        // EXPANDED hides the overlay and passes LOADING to the state view.
        val loading = when (uiState.state) {
            ListLoadState.LOADING -> sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED
            else -> false
        }
        binding?.also { binding ->
            binding.shopSearchWidemapSheetListLoading.visibility = if (loading) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.shopSearchWidemapSheetListState.state(if (loading) ListLoadState.LOADED else uiState.state)
        }
    }

    /**
     * 現在地ボタンと地図の現在地表示を切り替える
     */
    private fun updateViewLocation(sheetState: Int) {
        // Either the fine or the coarse grant counts. Any throwable, such as requireContext
        // failing while detached, yields false.
        val permission = try {
            requireContext().run {
                (
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    )
            }
        } catch (e: Throwable) {
            false
        }
        // The location feature counts as usable only when a provider exists and a permission is
        // granted.
        val location = NautilusApp.getLocationProvider() != null && permission
        binding?.shopSearchWidemapFab?.also {
            // 現在地が使えて、シートが半分以下のときだけ表示
            it.visibility = when {
                // The FAB is shown only at the half-expanded or collapsed state; the expanded
                // state and every other state hide it.
                !location -> View.GONE
                sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED -> View.VISIBLE
                sheetState == BottomSheetBehavior.STATE_COLLAPSED -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Enabled only when a provider exists and a location permission is granted. The map
        // requires that permission for its my-location layer. Before the map is ready this is
        // skipped; onMapReady applies it through updateViewSheet.
        if (::shopMap.isInitialized) shopMap.isMyLocationEnabled = location
    }
    // endregion

    // region レイアウトシート関係イベント

    // シートの状態変化に合わせて表示を更新する
    internal fun updateViewSheet(newState: Int) {
        // A drag only sets the flag. Only the three resting states continue; every other state
        // returns here.
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                isDraggedSheet = true
                return
            }
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            BottomSheetBehavior.STATE_EXPANDED
                -> Unit
            else -> return
        }

        // ドラッグ後に状態が確定したら店舗一覧の表示割合を送信
        if (isDraggedSheet) {
            // Collapsed maps to 0, half to 50 and expanded to 100, matching the 100 logged by the
            // list button.
            val displayRatio = when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> 0
                BottomSheetBehavior.STATE_HALF_EXPANDED -> 50
                BottomSheetBehavior.STATE_EXPANDED -> 100
                else -> 0
            }
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.SwipeStoreList(
                    listDisplayAction = NautilusBasicAnalyticsEvent.StoreListDisplayAction.SWIPE,
                    listDisplayPercentage = displayRatio
                )
            )
            isDraggedSheet = false
        }

        // Uses the view model's current list state together with the new sheet state.
        updateViewLoading(newState, viewModel.shopsUiState.value)
        updateViewLocation(newState)

        val collapsed = when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> true
            else -> false
        }
        // Before the map is ready the padding and camera wait for onMapReady, which calls this again.
        if (::shopMap.isInitialized && (collapsed || (newState == BottomSheetBehavior.STATE_HALF_EXPANDED))) {
            // シートに隠れる分だけ地図の下余白を確保
            val paddingBottom = when {
                // For example, with a half padding of 1000 and a filter bar 120 high, a hidden bar
                // gives 1120 and a visible bar gives 1000. The collapsed state gives 0.
                newState == BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    (
                        if (binding?.shopSearchWidemapFiltered?.visibility == View.VISIBLE) {
                            0
                        } else {
                            shopMapPaddingBottomUnfiltered
                        }
                        ) + shopMapPaddingBottom
                }
                else -> 0
            }
            // The map centers its camera target within the padded area, so the moveCamera below
            // places the target above the sheet.
            shopMap.setPadding(
                0, // left
                0, // top
                0, // right
                paddingBottom
            )
            // Centers on the selected shop, falls back to the query's location, and leaves the
            // camera alone when neither is set.
            val cameraShop = viewModel.selectedShop.value?.shopLatLng ?: viewModel.query.value.location
            cameraShop?.also {
                shopMap.moveCamera(CameraUpdateFactory.newLatLng(it))
            }
        }
        // A collapsed sheet hides the list and shows the button that expands it; every other
        // resting state does the reverse.
        binding?.shopSearchWidemapSheetList?.visibility = if (collapsed) View.GONE else View.VISIBLE
        binding?.shopSearchWidemapSheetButton?.visibility = if (collapsed) View.VISIBLE else View.GONE
    }

    /**
     * Registers the tag-search launcher with the fragment's lifecycle and launches it with the
     * current filters.
     */
    private inner class SearchTagResultObserver(private val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // The registration uses a fixed key, and results are handed to SearchTagResultCallback
            // for this fragment.
            launcher = registry.register(
                "shopSearchTag",
                owner,
                NautilusShopSearchTagFragment.ShopSearchTagResultContract(),
                SearchTagResultCallback(this@NautilusShopSearchWideMapFragment)
            )
        }

        fun launchProcess(activity: FragmentActivity) {
            // Null tags or prefectures in the query are sent as an empty map or an empty list.
            val query: ShopSearchWideMapQuery = viewModel.query.value
            val intent = NautilusShop.router.routeShopSearchTag(
                activity,
                NautilusShopSearchTagNavParams.createBundle(
                    selectedTagMap = query.tags ?: mapOf(),
                    selectedPrefectureCodeList = query.prefectures ?: listOf()
                )
            )
            // The launcher is set in onCreate, so launching before registration throws from the
            // lateinit access.
            launcher.launch(intent)
        }
    }

    /**
     * Same pattern as the tag observer, but for the keyword-search screen.
     */
    private inner class SearchWordResultObserver(private val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            // Registered under its own fixed key, with results going to SearchWordResultCallback.
            launcher = registry.register(
                "shopSearchWord",
                owner,
                NautilusShopSearchWordFragment.ShopSearchWordResultContract(),
                SearchWordResultCallback(this@NautilusShopSearchWideMapFragment)
            )
        }

        fun launchProcess(activity: FragmentActivity) {
            // The header's current text is passed on, or null when the binding or header is
            // absent.
            val word: String? = binding?.shopSearchWidemapHeader?.editorText
            val intent = NautilusShop.router.routeShopSearchWord(
                activity,
                NautilusShopSearchWordNavParams.createBundle(word)
            )
            // Requires the onCreate registration to have run first.
            launcher.launch(intent)
        }
    }
}
