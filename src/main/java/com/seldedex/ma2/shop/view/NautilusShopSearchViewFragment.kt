/*
 * Runs the map search screen. A map goes in mapContainer and a result list fragment in
 * shopListContainer; both are added only on first creation and are found again by container id
 * after recreation. When the camera stops, onCameraIdle passes the visible area's centre, corner
 * radius and shorter side to the activity-scoped ShopListViewModel, whose shopList flow redraws
 * the pins and refills the info window adapter. The keyword and tag screens are opened through
 * launchers registered on the activity's ActivityResultRegistry, and their results go to callbacks
 * that receive this fragment. Members with internal access let helper classes reach the binding,
 * the bottom sheet and the padding methods.
 */
package com.seldedex.ma2.shop.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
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
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchBinding
import com.seldedex.ma2.shop.viewmodel.ShopListViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.util.map.GoogleMapUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.launch

/**
 * 店舗検索（地図）画面
 *
 * 地図の表示範囲で店舗を検索し、地図のピンと下部シートの一覧（[NautilusShopSearchResultListFragment]）に表示する。
 * キーワードとタグ・都道府県の条件は別画面で入力する。
 */
class NautilusShopSearchViewFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    companion object {
        /**
         * [NautilusShopSearchViewNavParams.createBundle] で作った Bundle を渡して生成する
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusShopSearchViewFragment {
            // Stored as arguments, so the bundle survives the fragment being recreated.
            return NautilusShopSearchViewFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null while no view exists; helpers outside this class should use it only while a view is
     * present.
     */
    private var _binding: FragmentNautilusShopSearchBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Read on each access, so it always reflects NautilusShop.config at that moment.
     */
    internal val config: NautilusShopConfig get() = NautilusShop.config

    /**
     * 一覧の Fragment と同じ Activity スコープの ViewModel を共有する
     */
    internal val viewModel: ShopListViewModel by activityViewModels()

    /**
     * Not assigned in this class. updateGoogleMapPadding checks isInitialized first, but
     * reassignBottomSheetPadding and sendSwipeStoreListEvent assume it is already set.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * 地図の余白と一覧表示イベントの送信に使う、直近で確定した折りたたみ／半分表示の状態
     */
    internal var behaviorState: Int = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * 地図上に表示中の店舗のピン
     */
    internal val markerList = mutableListOf<Marker>()

    /**
     * Null until onMapReady and again after onDestroyView; showShopMarkers, onCameraIdle and the
     * location code skip their map work while it is null.
     */
    private var shopMap: GoogleMap? = null
    /**
     * Lazy, because layoutInflater needs an attached fragment. Its shopList and shopSearchTagList
     * are filled in place by this class.
     */
    private val infoWindowAdapter by lazy { NautilusShopInfoWindowAdapter(config, layoutInflater) }
    /**
     * Created in onViewCreated; its launchers exist only after the fragment lifecycle has
     * delivered onCreate to it.
     */
    private lateinit var resultObserver: SearchConditionResultObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusShopSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parsed only to require the arguments bundle; the result is not used.
        NautilusShopSearchViewNavParams.parse(requireArguments())
        // Registered before STARTED, as ActivityResultRegistry requires with a lifecycle owner.
        resultObserver = SearchConditionResultObserver(requireActivity().activityResultRegistry)
            .also { lifecycle.addObserver(it) }

        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        initSearchBar()
        initSearchCondition()

        binding.buttonShowList.apply {
            text = config.searchListShowResultListButtonTitle
            setTextColor(NautilusView.color.textLink)
            setOnClickListener {
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.SwipeStoreList(
                        listDisplayAction = NautilusBasicAnalyticsEvent.StoreListDisplayAction.LINK_TAP,
                        listDisplayPercentage = 100
                    )
                )
                // The analytics event reports 100 percent before the sheet is expanded.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The FAB moves the camera to the user's location, and the search then follows from
        // onCameraIdle.
        binding.fab.setOnClickListener { updateCurrentLocation() }

        // After recreation the fragment manager restores both child fragments, and adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(binding.shopListContainer.id, NautilusShopSearchResultListFragment.newInstance())
            }
            val mapFragment = SupportMapFragment.newInstance(
                GoogleMapOptions()
                    .mapType(GoogleMap.MAP_TYPE_NORMAL)
                    .rotateGesturesEnabled(false)
                    .tiltGesturesEnabled(false)
                    .mapToolbarEnabled(false)
                    .camera(initCameraPosition())
            )
            childFragmentManager.commit { replace(binding.mapContainer.id, mapFragment) }
        }
        // Runs the pending commits now, so findFragmentById finds the map fragment in the same
        // call, whether it is new or restored.
        childFragmentManager.executePendingTransactions()
        (childFragmentManager.findFragmentById(binding.mapContainer.id) as? SupportMapFragment)?.getMapAsync(this)

        // シートの高さなどはレイアウト確定後に設定する
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ShopSearchAfterMeasuredListener(binding.root, this))

        // The tag list is requested on every view creation, not only the first.
        viewModel.fetchShopSearchTagList()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Called inside the STARTED block, so it runs again each time the screen returns
                // to STARTED, alongside the collectors below.
                with(ShopSearchWordStreamLauncher(this@NautilusShopSearchViewFragment)) { collectSearchWords() }
                launch {
                    // Every emission removes all pins and draws the new list.
                    viewModel.shopList.collect { shops -> showShopMarkers(shops) }
                }
                launch {
                    // The tags replace the adapter's list in place, because the adapter instance
                    // is shared with the map.
                    viewModel.shopSearchTagList.collect { tags ->
                        infoWindowAdapter.shopSearchTagList.clear()
                        infoWindowAdapter.shopSearchTagList.addAll(tags)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStoreSearchMap())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The markers belong to the map whose view is being destroyed, so only the references are
        // dropped here.
        markerList.clear()
        shopMap = null
        _binding = null
    }

    private fun initSearchBar() {
        binding.toolbar.apply {
            // The back arrow is set only when the host is an AppCompatActivity and canGoBack
            // returns true.
            setBackgroundColor(NautilusView.color.topBar)
            (requireActivity() as? AppCompatActivity)
                ?.takeIf { ActivityUtils.canGoBack(it) }
                ?.also { setNavigationIcon(NautilusColor.getNavigationBackArrowDrawable(resources)) }
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            setEditorHint(config.searchMapKeywordTextfieldPlaceholderText)
            setEditorIcons(
                endIconResId = R.drawable.ma_shop_search_map_keyword_textfield_clear_button_image,
                startIconResId = R.drawable.ma_shop_search_map_keyword_textfield_icon_image
            )
            // Touching the field opens the keyword screen instead of editing in place.
            setEditorOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    // Acting only on ACTION_DOWN opens the keyword screen once per touch.
                    // Returning true for every event keeps the field from taking focus or editing
                    // text.
                    resultObserver.launchSearchWord()
                }
                true
            }
            // Clearing the keyword sends the delete event, removes the pins, then searches with a
            // null word.
            setClearWordIconOnClickListener {
                viewModel.sendTapStoreSearchConditionDeleteEvent(isDeletedKeyword = true)
                clearShopMarkers()
                viewModel.updateShopListByNewSearchWord(null)
            }
            setFilterIcon(R.drawable.ma_shop_search_map_open_filtering_button)
            setFilterIconOnClickListener { resultObserver.launchSearchTag() }
        }
    }

    private fun initSearchCondition() {
        binding.textViewTagTitle.text = config.searchMapFilteringViewHeaderText
        binding.buttonSearchConditionClear.apply {
            text = config.searchMapFilteringClearButtonTitle
            // Clears both the prefecture and tag conditions, searches with both as null, then
            // refreshes the condition row so it hides.
            setOnClickListener {
                viewModel.sendTapStoreSearchConditionDeleteEvent(
                    isDeletedArea = true,
                    isDeletedShopSearchTagMap = true
                )
                clearShopMarkers()
                viewModel.updateShopListByNewTagsAndPrefectureCodes(null, null)
                showSearchConditionView()
            }
        }
        // Shows whatever conditions the view model already holds, for example after the view is
        // recreated.
        showSearchConditionView()
    }

    /**
     * 選択中の都道府県とタグを検索条件欄に表示する。条件がなければ欄を隠す。
     */
    internal fun showSearchConditionView() {
        // Prefecture names come first in selection order, then the tag names of every group; a
        // code that matches no NautilusPrefectureCode is dropped. For example, one prefecture plus
        // a group of 2 tags gives 3 labels.
        val labels = buildList {
            viewModel.selectedPrefectureCodeList.forEach { code ->
                NautilusPrefectureCode.values().firstOrNull { it.prefectureCode == code }?.let { add(it.prefectureName) }
            }
            viewModel.selectedShopSearchTagMap.values.flatten().forEach { add(it.tagName) }
        }
        binding.recyclerViewTag.adapter = NautilusShopSearchConditionListAdapter(labels)
        // Whether this row is visible also changes the top map padding in updateGoogleMapPadding.
        binding.searchConditionContainer.visibility = if (labels.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onMapReady(map: GoogleMap) {
        shopMap = map
        map.setInfoWindowAdapter(infoWindowAdapter)
        // Shops are matched by exact coordinates, so when two shops share a position the first in
        // the list opens.
        map.setOnInfoWindowClickListener { marker ->
            // The info window adapter matches shops by position in the same way.
            val shop = infoWindowAdapter.shopList.firstOrNull { it.shopLatLng == marker.position } ?: return@setOnInfoWindowClickListener
            startActivity(
                NautilusShop.router.routeShopDetail(
                    requireActivity(),
                    NautilusShopDetailNavParams.createBundle(shop.shopId)
                )
            )
        }
        // Each stop of the camera triggers a new search through onCameraIdle.
        map.setOnCameraIdleListener(this)
        updateMyLocationLayer()
        updateGoogleMapPadding()
        // Pins loaded before the map was ready were dropped while shopMap was null, so they are
        // drawn now.
        showShopMarkers(viewModel.shopList.value)

        // 現在地から始める設定なら現在地へ移動する。それ以外は初期位置のまま検索する。
        if (config.searchMapUseCurrentLocationForInitial) {
            updateCurrentLocation()
        }
    }

    /**
     * 地図の移動・拡大縮小が止まったら表示範囲で店舗一覧の更新を判定する
     */
    override fun onCameraIdle() {
        // Camera events before onMapReady, or after the map is dropped, are ignored.
        val map = shopMap ?: return
        val bounds = map.projection.visibleRegion.latLngBounds
        val center = map.cameraPosition.target
        // Width is measured along the centre's latitude between the west and east edges, and
        // height along the centre's longitude between the south and north edges, both in metres.
        val width = distanceBetween(
            LatLng(center.latitude, bounds.southwest.longitude),
            LatLng(center.latitude, bounds.northeast.longitude)
        )
        val height = distanceBetween(
            LatLng(bounds.southwest.latitude, center.longitude),
            LatLng(bounds.northeast.latitude, center.longitude)
        )
        // The search circle reaches the corners of the visible area.
        val searchRadius = distanceBetween(center, bounds.northeast).toInt()
        // Values are truncated to whole metres. For example, a 2000 m by 3500 m area gives
        // shortSide 2000 and a radius of about 2015 m, half the diagonal.
        viewModel.updateShopListByCurrentMapState(
            latLng = center,
            searchRadius = searchRadius,
            shortSide = minOf(width, height).toInt(),
            zoomLevel = map.cameraPosition.zoom
        )
    }

    private fun initCameraPosition(): CameraPosition {
        val displayMetrics = resources.displayMetrics
        // The smaller screen side is used, so the initial radius fits in either orientation; for
        // example, 1080 × 2340 px at density 3 gives 360 dp.
        val displayWidthDp = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels) / displayMetrics.density
        val latLng = LatLng(config.searchMapInitialLatitude, config.searchMapInitialLongitude)
        return CameraPosition.fromLatLngZoom(
            latLng,
            GoogleMapUtil.calculateZoomLevel(displayWidthDp, latLng.latitude, config.searchMapInitialRadius)
        )
    }

    private fun showShopMarkers(shops: List<ShopForView>) {
        val map = shopMap ?: return
        // The adapter list is replaced together with the pins, so info windows always match the
        // pins on screen.
        clearShopMarkers()
        infoWindowAdapter.shopList.clear()
        infoWindowAdapter.shopList.addAll(shops)
        // mapNotNullTo skips null results from addMarker, so markerList holds only pins that were
        // actually added.
        shops.mapNotNullTo(markerList) { shop ->
            map.addMarker(
                MarkerOptions()
                    .icon(createShopPinImageBitmapDescriptor(shop))
                    .position(shop.shopLatLng)
                    .title(shop.shopName)
            )
        }
    }

    private fun clearShopMarkers() {
        markerList.forEach { it.remove() }
        markerList.clear()
    }

    private fun hasLocationPermission(): Boolean = requireContext().run {
        // Either fine or coarse location permission is enough.
        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * isMyLocationEnabled is set only to the result of hasLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private fun updateMyLocationLayer() {
        shopMap?.apply {
            // The map's own button is replaced by the FAB.
            isMyLocationEnabled = hasLocationPermission()
            uiSettings.isMyLocationButtonEnabled = false
        }
    }

    /**
     * 現在地を取得して地図を移動する。取得できなければ初期位置のまま一覧を取得する。
     */
    private fun updateCurrentLocation() {
        val callback = object : NautilusLocationProvider.Callback {
            override fun onSuccessUpdateLocation(location: Location) {
                updateMyLocationLayer()
                // The move ends in onCameraIdle, which then searches around the new centre.
                viewModel.enforceNextUpdateShopListRequest()
                // enforceNextUpdateShopListRequest is called before the camera moves, so it comes
                // ahead of the onCameraIdle that the move leads to.
                shopMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
            }

            override fun onFailureUpdateLocation(cause: Exception?) {
                Plank.dd("updateCurrentLocation failed: $cause")
                viewModel.updateShopListOnFailureUpdateLocation()
            }
        }
        // With no location provider, the failure path runs at once with a null cause, the same as
        // a failed lookup.
        NautilusApp.getLocationProvider()?.requestUpdateUserLocation(callback)
            ?: callback.onFailureUpdateLocation(null)
    }

    /**
     * 現在地ボタンは現在地が使える場合だけ表示する
     */
    internal fun updateFabVisibility(visible: Boolean) {
        // The FAB shows only when the caller asks for it, a location provider exists and a
        // location permission is granted.
        val location = NautilusApp.getLocationProvider() != null && hasLocationPermission()
        _binding?.fab?.visibility = if (visible && location) View.VISIBLE else View.GONE
    }

    /**
     * 地図の中心がシートとツールバーに隠れない位置になるよう余白を設定する
     */
    internal fun updateGoogleMapPadding() {
        // Returns when called after the view is gone or before the sheet behaviour is set.
        val binding = _binding ?: return
        if (!::bottomSheetBehavior.isInitialized) return
        // The top padding is the toolbar height, plus the condition row while it is visible; for
        // example, 168 px + 120 px = 288 px.
        val top = binding.toolbar.height +
            if (binding.searchConditionContainer.visibility == View.VISIBLE) binding.searchConditionContainer.height else 0
        // A half-expanded sheet covers root height × ratio, for example 2000 × 0.5 = 1000 px;
        // every other state, expanded included, uses peekHeight.
        val bottom = when (behaviorState) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> (binding.root.height * bottomSheetBehavior.halfExpandedRatio).toInt()
            else -> bottomSheetBehavior.peekHeight
        }
        shopMap?.setPadding(0, top, 0, bottom)
    }

    /**
     * 展開時にシートの下端が画面外に出ないよう、expandedOffset 分の余白をシートの中身に付ける
     */
    internal fun reassignBottomSheetPadding() {
        // Requires bottomSheetBehavior to be set and a view to exist, since binding is used
        // directly.
        binding.contentContainer.setPadding(0, 0, 0, bottomSheetBehavior.expandedOffset)
    }

    /**
     * シートの表示割合（折りたたみ0・半分50・全体100）を送信する
     */
    internal fun sendSwipeStoreListEvent() {
        // Any other state, such as collapsed or dragging, reports 0.
        val ratio = when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> 50
            BottomSheetBehavior.STATE_EXPANDED -> 100
            else -> 0
        }
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.SwipeStoreList(
                listDisplayAction = NautilusBasicAnalyticsEvent.StoreListDisplayAction.SWIPE,
                listDisplayPercentage = ratio
            )
        )
    }

    /**
     * Location.distanceBetween writes the distance in metres into the first element of the array,
     * so one slot is enough.
     */
    private fun distanceBetween(from: LatLng, to: LatLng): Float =
        FloatArray(1).also {
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, it)
        }.first()

    /**
     * キーワード画面・絞り込み画面の結果を受け取る
     */
    private inner class SearchConditionResultObserver(private val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {
        private lateinit var wordLauncher: ActivityResultLauncher<Intent>
        private lateinit var tagLauncher: ActivityResultLauncher<Intent>

        // Runs when the observer is added in onViewCreated, so both keys are registered while the
        // fragment is still below STARTED.
        override fun onCreate(owner: LifecycleOwner) {
            wordLauncher = registry.register(
                "shopSearchViewWord",
                owner,
                NautilusShopSearchWordFragment.ShopSearchWordResultContract(),
                ShopSearchWordResultCallback(this@NautilusShopSearchViewFragment)
            )
            tagLauncher = registry.register(
                "shopSearchViewTag",
                owner,
                NautilusShopSearchTagFragment.ShopSearchTagResultContract(),
                ShopSearchTagResultCallback(this@NautilusShopSearchViewFragment)
            )
        }

        fun launchSearchWord() {
            // The keyword screen receives the toolbar's current text as its starting value.
            wordLauncher.launch(
                NautilusShop.router.routeShopSearchWord(
                    requireActivity(),
                    NautilusShopSearchWordNavParams.createBundle(binding.toolbar.editorText)
                )
            )
        }

        fun launchSearchTag() {
            // The tag screen receives the view model's current tag map and prefecture codes, so it
            // opens with the existing selection.
            tagLauncher.launch(
                NautilusShop.router.routeShopSearchTag(
                    requireActivity(),
                    NautilusShopSearchTagNavParams.createBundle(
                        selectedTagMap = viewModel.selectedShopSearchTagMap,
                        selectedPrefectureCodeList = viewModel.selectedPrefectureCodeList
                    )
                )
            )
        }
    }
}
