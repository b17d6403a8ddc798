/*
 * Shows a stamp rally's check points both as map markers and as a list inside a bottom sheet, all
 * taken from the check point list parsed from the fragment arguments. onViewCreated binds the
 * toolbar, the stamp count and the list, attaches a map fragment unless the style is "list_only",
 * and registers AfterMeasuredLayoutListener. The map and the sheet arrive separately: googleMap is
 * set in onMapReady, and bottomSheetBehavior is lateinit and is not assigned by this class's own
 * methods. updateGoogleMapPadding therefore returns early until both exist. List rows, markers and
 * info windows all resolve to a CheckPoint by matching coordinates, and each path can end in the
 * same route dialog.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.location.NautilusLocationProvider
import com.seldedex.ma2.stamp.CheckPoint
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.FragmentStampRallySpotListBinding
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlin.math.cos

/**
 * スタンプラリーのスポット一覧画面
 *
 * Shows the check points on a Google map with the spot list in a bottom sheet. The sheet is set up
 * by [AfterMeasuredLayoutListener] once the layout has been measured.
 */
class NautilusStampRallySpotListViewFragment : Fragment(), OnMapReadyCallback {

    companion object {
        /** 1 degree of latitude in kilometres, for the initial map radius. */
        private const val KM_PER_LATITUDE_DEGREE = 111.32

        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusStampRallySpotListViewFragment =
            NautilusStampRallySpotListViewFragment().apply {
                // navParams parses these arguments lazily on first use, so they must be in place
                // before onViewCreated runs; newInstance sets them right after construction.
                arguments = bundle
            }
    }

    private var _binding: FragmentStampRallySpotListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * requireArguments throws if no bundle was set. Being lazy, the parsed list is kept for the
     * life of the fragment object and is reused when its view is recreated.
     */
    private val navParams: NautilusStampRallySpotListNavParams by lazy {
        NautilusStampRallySpotListNavParams.parse(requireArguments())
    }

    /**
     * Reading this before it is assigned throws, which is why updateGoogleMapPadding checks
     * isInitialized before using it.
     */
    internal lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /** True from the start of a sheet drag until the sheet settles. */
    internal var onBottomSheetDragging = false

    /** Last settled sheet state that the map padding was computed for. */
    internal var behaviorState = BottomSheetBehavior.STATE_HALF_EXPANDED

    /** Camera target captured when a drag starts; the camera goes back to it after the padding changes. */
    internal var currentLatLng: LatLng? = null

    /**
     * Set in onMapReady and cleared in onDestroyView. Null means there is no map yet or the style
     * is "list_only"; onSpotClick then falls back to the route dialog, and the location callback
     * moves nothing.
     */
    internal var googleMap: GoogleMap? = null

    /**
     * Read from the global config on every access rather than cached, so each check sees the
     * current setting.
     */
    private val spotListStyle: String get() = NautilusStampRallyUI.config.spotListStyle

    /**
     * Holds one marker per check point that has both coordinates, in list order. It stays empty in
     * "list_only" mode, because getMapAsync is never called there and so onMapReady never runs.
     */
    private var markers: List<Marker> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStampRallySpotListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = NautilusStampRallyUI.config
        val checkPointList = navParams.checkPointList

        // The status bar colour belongs to the activity's window, so it stays after this
        // fragment's view is gone.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = config.spotListScreenTitle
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

        // 取得スタンプ数 (checked-in spots / all spots)
        binding.containerStampNumber.setBackgroundColor(NautilusView.color.foundation)
        binding.textViewStampNumberTitle.text = config.spotListCheckedStampsText
        // Only a true checkInResult counts; null and false are both left out. For example, results
        // of true, null and false give "1".
        binding.textViewStampNumber.text = checkPointList.count { it.checkInResult == true }.toString()
        // The configured format receives the full list size, which includes spots without
        // coordinates and so without markers.
        binding.textViewStampNumberBase.text = String.format(config.spotListTotalStampsFormat, checkPointList.size)

        binding.buttonShowList.apply {
            text = config.spotListShowResultListButtonText
            setTextColor(NautilusView.color.textLink)
            setOnClickListener {
                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallySpotList())
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }

        binding.recyclerSpotList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = NautilusStampRallySpotListAdapter(
                ImagingUtil.getImageLoader(requireContext()),
                checkPointList,
                object : NautilusStampRallySpotListAdapter.OnSpotListItemClickListener {
                    override fun onItemClick(spotId: Int) {
                        // A spotId that is not in the list returns from onItemClick, so the tap
                        // does nothing.
                        onSpotClick(checkPointList.find { it.spotId == spotId } ?: return)
                    }
                }
            )
        }

        // moveToCurrentLocation silently does nothing when neither the activity nor the app
        // supplies a location provider.
        binding.fab.setOnClickListener { moveToCurrentLocation() }

        // "list_only" has no map: the list fills the sheet and there is no FAB.
        if (spotListStyle == "list_only") {
            binding.mapContainer.visibility = View.GONE
            binding.fab.visibility = View.GONE
        } else {
            // A SupportMapFragment already in the container is reused, for example one restored by
            // the child fragment manager, so a second map is not added. commitNow adds a new one
            // synchronously, before getMapAsync is called on it.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
                ?: SupportMapFragment.newInstance().also {
                    childFragmentManager.beginTransaction().replace(R.id.map_container, it).commitNow()
                }
            // Only this branch registers the callback, so googleMap stays null in "list_only"
            // mode.
            mapFragment.getMapAsync(this)
        }

        // The listener receives the root view, this fragment and the current style. It is
        // registered on every onViewCreated.
        view.viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredLayoutListener(view, this, spotListStyle))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this screen from another one counts as a new
        // show.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.ShowStampRallySpotList(navParams.stampRallyId, navParams.stampRallyTitle)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the map with the view means a location result that arrives later finds null and
        // moves nothing.
        googleMap = null
        _binding = null
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        val checkPointList = navParams.checkPointList
        // The info window adapter gets the same check point list that the markers are built from.
        map.setInfoWindowAdapter(NautilusStampRallySpotInfoWindowAdapter(layoutInflater, checkPointList))
        markers = checkPointList.mapNotNull { checkPoint ->
            val latitude = checkPoint.latitude ?: return@mapNotNull null
            val longitude = checkPoint.longitude ?: return@mapNotNull null
            // Check points lacking latitude or longitude get no marker, and mapNotNull also drops
            // a null returned by addMarker.
            map.addMarker(MarkerOptions().position(LatLng(latitude, longitude)).title(checkPoint.checkPointName))
        }
        map.setOnMarkerClickListener { marker ->
            findCheckPoint(marker)?.let {
                // A marker that matches no check point still gets the default behaviour below;
                // only this analytics event is skipped.
                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallySpotPinInMap(it.spotId, it.checkPointName))
            }
            // false keeps the default behaviour: the camera centres on the marker and its window opens.
            false
        }
        map.setOnInfoWindowClickListener { marker ->
            val checkPoint = findCheckPoint(marker) ?: return@setOnInfoWindowClickListener
            showRouteDialog(checkPoint)
        }
        // The map's own toolbar is turned off; routes are offered through showRouteDialog instead.
        map.uiSettings.isMapToolbarEnabled = false
        // Framing runs before any padding is set, so the bounds are fitted to the map as it is
        // before updateGoogleMapPadding runs.
        moveToInitialArea(map)
        updateGoogleMapPadding()
    }

    /**
     * The FAB is hidden when the map is not in use or when the sheet covers the map.
     */
    internal fun updateFabVisibility(visible: Boolean) {
        // The style check overrides the argument: in "list_only" the FAB stays gone even when
        // visible is true.
        binding.fab.visibility = if (visible && spotListStyle != "list_only") View.VISIBLE else View.GONE
    }

    /**
     * Keeps the map's visible centre above the sheet: the bottom padding is the part of the screen
     * the sheet covers in its settled state. The camera then returns to the target captured when
     * a drag started.
     */
    internal fun updateGoogleMapPadding() {
        val map = googleMap ?: return
        if (!this::bottomSheetBehavior.isInitialized) return
        // Only STATE_COLLAPSED uses peekHeight. Every other state, expanded included, uses the
        // half-expanded share of the root height. For example, a root of 2000 px with a ratio of
        // 0.5 gives 1000 px.
        val paddingBottom = when (behaviorState) {
            BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.peekHeight
            else -> (binding.root.height * bottomSheetBehavior.halfExpandedRatio).toInt()
        }
        // The top padding covers the toolbar and the stamp number bar, which overlap the map.
        map.setPadding(0, binding.toolbar.height + binding.containerStampNumber.height, 0, paddingBottom)
        // With no captured target the camera is left where it is.
        currentLatLng?.let { map.moveCamera(CameraUpdateFactory.newLatLng(it)) }
    }

    /**
     * The expanded sheet starts below the toolbar and the stamp number bar; the list gets that much
     * bottom padding so its last rows can scroll into view.
     */
    internal fun reassignBottomSheetPadding() {
        binding.spotListContainer.setPadding(
            binding.spotListContainer.paddingLeft,
            binding.spotListContainer.paddingTop,
            binding.spotListContainer.paddingRight,
            bottomSheetBehavior.expandedOffset
        )
    }

    /**
     * Coordinates are compared with exact double equality. A check point with null coordinates
     * never matches, and two check points at the same position both resolve to the first one in
     * the list.
     */
    private fun findCheckPoint(marker: Marker): CheckPoint? =
        navParams.checkPointList.find { it.latitude == marker.position.latitude && it.longitude == marker.position.longitude }

    /**
     * With the map shown, a tapped spot is centred and its marker selected; in "list_only" the route
     * dialog opens directly.
     */
    private fun onSpotClick(checkPoint: CheckPoint) {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallySpot(checkPoint.spotId, checkPoint.checkPointName))
        val map = googleMap
        // The marker is found by mapping each marker back through findCheckPoint. If this check
        // point shares coordinates with an earlier one, every matching marker maps to that earlier
        // one, so no marker is found here.
        val marker = markers.find { findCheckPoint(it) == checkPoint }
        // Any of three conditions falls back to the route dialog: the list-only style, a map that
        // is not ready yet, or no marker for this check point.
        if (spotListStyle == "list_only" || map == null || marker == null) {
            showRouteDialog(checkPoint)
            return
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        map.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        // This path sends TapStampRallySpot but not the pin-tap event, because it opens the window
        // directly instead of going through the marker click listener.
        marker.showInfoWindow()
    }

    private fun showRouteDialog(checkPoint: CheckPoint) {
        // Without both coordinates nothing is shown and no analytics event is sent.
        val latitude = checkPoint.latitude ?: return
        val longitude = checkPoint.longitude ?: return
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallySpotMapApp(checkPoint.spotId, checkPoint.checkPointName))
        // The dialog is owned by the child fragment manager under the tag SPOT_ROUTE.
        NautilusStampRallySpotListMapIntentDialogFragment.newInstance(latitude, longitude)
            .show(childFragmentManager, "SPOT_ROUTE")
    }

    /**
     * Frames all spots that have coordinates; without any, the configured initial point and radius
     * (in kilometres) are used.
     */
    private fun moveToInitialArea(map: GoogleMap) {
        // Positions come from the markers, so only spots with both coordinates shape the bounds.
        val positions = markers.map { it.position }
        val bounds = if (positions.isNotEmpty()) {
            LatLngBounds.builder().apply { positions.forEach { include(it) } }.build()
        } else {
            val config = NautilusStampRallyUI.config
            val center = LatLng(config.spotListMapInitialLatitude, config.spotListMapInitialLongitude)
            // For example, a 5 km radius gives 5 / 111.32 ≈ 0.0449 degrees of latitude each way.
            val latitudeDelta = config.spotListMapInitialRadius / KM_PER_LATITUDE_DEGREE
            // A degree of longitude shrinks by cos(latitude), so the delta is widened to match. At
            // 35° latitude cos is about 0.819, turning 0.0449 into about 0.0548.
            val longitudeDelta = latitudeDelta / cos(Math.toRadians(center.latitude))
            LatLngBounds(
                LatLng(center.latitude - latitudeDelta, center.longitude - longitudeDelta),
                LatLng(center.latitude + latitudeDelta, center.longitude + longitudeDelta)
            )
        }
        try {
            // A padding of 0 lets the bounds reach the edges of the map view.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        } catch (e: IllegalStateException) {
            // The map view has no size yet.
            Plank.de(e)
            // This fallback only centres the camera; the zoom level stays as it was.
            map.moveCamera(CameraUpdateFactory.newLatLng(bounds.center))
        }
    }

    /**
     * The host activity provides the location when it can; otherwise the application's provider.
     */
    private fun moveToCurrentLocation() {
        // If neither the activity nor the app supplies a provider, the FAB tap does nothing.
        val provider = (requireActivity() as? NautilusLocationProvider) ?: NautilusApp.getLocationProvider() ?: return
        provider.requestUpdateUserLocation(object : NautilusLocationProvider.Callback {
            override fun onSuccessUpdateLocation(location: Location) {
                // googleMap may have been cleared by onDestroyView before the location arrives,
                // and then nothing moves.
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
            }

            override fun onFailureUpdateLocation(cause: Exception?) {
                // A failure with a null cause logs nothing.
                cause?.let { Plank.de(it) }
            }
        })
    }
}
