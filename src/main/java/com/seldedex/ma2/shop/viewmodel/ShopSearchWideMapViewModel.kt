/*
 * Holds the query and result state for a wide-area shop map, and turns map gestures, tag and word
 * filters, and location results into new queries. Each handler copies the current
 * ShopSearchWideMapQuery with a new centre and a radius taken from the visible bounds, then writes
 * it to _query. Two coroutines started in init read that flow: one rebuilds the condition labels
 * and clears the selected shop, and the other hands each query to searchShops. Marker taps and the
 * error dialog change only the selection and the UI state, and never the query.
 */
package com.seldedex.ma2.shop.viewmodel

import android.location.Location
import androidx.core.util.SizeFCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.view.NautilusShopSearchWideMapFragment
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.util.map.GoogleMapUtil
import com.seldedex.ma2.view.ListLoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * initLatLng is the fallback centre used by failedLoadLocation, and initRadius sets both the
 * starting zoom and the first query radius.
 */
class ShopSearchWideMapViewModel(
    displaySize: SizeFCompat,
    private val initLatLng: LatLng,
    initRadius: Double,
    internal val limit: Int,
    internal val shouldAutoFocus: Boolean,
) : ViewModel() {
    /**
     * Each state carries the ListLoadState the view renders. Loaded picks LOADED or EMPTY by
     * whether the list has shops.
     */
    sealed class ShopsUiState(val state: ListLoadState) {
        object ShowedErrorDialog : ShopsUiState(state = ListLoadState.ERROR)

        object Loading : ShopsUiState(state = ListLoadState.LOADING)

        data class Loaded(
            val shops: List<ShopForView>,
            val shouldOpenSheet: Boolean,
        ) : ShopsUiState(
            state = if (shops.isNotEmpty()) {
                ListLoadState.LOADED
            } else {
                ListLoadState.EMPTY
            }
        )

        data class Error(
            val error: Throwable
        ) : ShopsUiState(
            state = when (NautilusShop.moduleStatus) {
                NautilusModuleStatus.UNINITIALIZED -> ListLoadState.UNINITIALIZED
                NautilusModuleStatus.RESTRICTED -> ListLoadState.RESTRICTED
                else -> ListLoadState.ERROR
            }
        )
    }

    /**
     * This is the distance in metres between the previous query centre and the new map centre. It
     * stays null until movedMap or zoomedMap makes a query from it.
     */
    internal var distance: Float? = null

    /**
     * Zoom is based on the shorter display side so that a circle of initRadius fits on both axes.
     * Bearing and tilt are zero.
     */
    val initCameraPosition: CameraPosition = CameraPosition(
        initLatLng,
        GoogleMapUtil.calculateZoomLevel(
            displayWidthDp = minOf(displaySize.width, displaySize.height),
            initialLatitude = initLatLng.latitude,
            initialRadius = initRadius,
        ),
        0f,
        0f,
    )

    /**
     * The location starts as null and is set later by a location callback or a map handler.
     */
    private val _query: MutableStateFlow<ShopSearchWideMapQuery> = MutableStateFlow(
        ShopSearchWideMapQuery(
            location = null,
            prefectures = null,
            radius = initRadius,
            tags = null,
            word = null,
        ),
    )
    val query: StateFlow<ShopSearchWideMapQuery> = _query

    internal val _selectedShop = MutableStateFlow<ShopForView?>(null)
    val selectedShop: StateFlow<ShopForView?> = _selectedShop

    internal val _shopSearchTags = MutableStateFlow<List<ShopSearchTagForView>?>(null)
    val shopSearchTags: StateFlow<List<ShopSearchTagForView>?> = _shopSearchTags

    internal val _shopsUiState = MutableStateFlow<ShopsUiState>(ShopsUiState.Loading)
    val shopsUiState: StateFlow<ShopsUiState> = _shopsUiState

    internal val _selectedLabels = MutableStateFlow<List<String>>(emptyList())
    val selectedLabels: StateFlow<List<String>> = _selectedLabels

    init {
        // StateFlow drops a value equal to the current one, so labels are rebuilt and the
        // selection cleared only when the query actually changes.
        viewModelScope.launch {
            _query.onEach { query ->
                // Labels of the current search conditions
                _selectedLabels.value = buildList {
                    convertPrefecturesForLog(query)?.let { addAll(it) }
                    convertTagsForLog(query).values.forEach { addAll(it) }
                    // An empty word adds no label.
                    query.word?.takeIf { it.isNotEmpty() }?.let { add(it) }
                }
            }.collect {
                _selectedShop.value = null
            }
        }

        // The query is collected a second time, independently of the label collector.
        viewModelScope.launch {
            _query.onEach {
                // Let the other collectors handle the new query first
                yield()
            }.collectLatest { query ->
                // searchShops sets Loading, then Loaded or Error, itself. collectLatest cancels a
                // search still running when a newer query arrives.
                searchShops(query)
            }
        }
    }

    /**
     * Codes that NautilusPrefectureCode does not recognise are dropped. The result is null when
     * the query has no prefectures.
     */
    fun convertPrefecturesForLog(query: ShopSearchWideMapQuery): List<String>? {
        return query.prefectures?.mapNotNull {
            NautilusPrefectureCode.fromTypeValue(it)?.prefectureName
        }
    }

    /**
     * Groups each selected tag's name under a key made from its ancestor names, joined root first
     * with "_". For example, "Ramen" under "Noodles" under a root "Food" (a root's parentTagId
     * equals its own tagId) gives "Food_Noodles" to ["Ramen"], and a second tag under "Noodles" is
     * appended to that list. The result is empty when the query has no tags or shopSearchTags is
     * still null. Query tags missing from the loaded list are skipped.
     */
    fun convertTagsForLog(query: ShopSearchWideMapQuery): Map<String, List<String>> {
        val mapLog = query.tags?.flatMap {
            it.value
        }?.let { queryTags ->
            shopSearchTags.value?.let { allTags ->
                mutableMapOf<String, List<String>>().apply {
                    queryTags.forEach { queryTag ->
                        allTags.firstOrNull {
                            it.tagId == queryTag.tagId
                        }?.let { selectedTag ->
                            var tmpTag = selectedTag.copy()
                            val resultTags = mutableListOf<String>()
                            // Walk up to the root tag, collecting the parent names
                            while (tmpTag.tagId != tmpTag.parentTagId) {
                                allTags.firstOrNull {
                                    it.tagId == tmpTag.parentTagId
                                }?.let { parentTag ->
                                    resultTags += parentTag.tagName
                                    tmpTag = parentTag.copy()
                                } ?: break
                            }
                            val parentTags = resultTags.reversed().joinToString("_")
                            val selectedTagsInOneGroup = mutableListOf<String>()
                            get(parentTags)?.run {
                                selectedTagsInOneGroup.addAll(this)
                            }
                            selectedTagsInOneGroup += selectedTag.tagName
                            put(parentTags, selectedTagsInOneGroup)
                        }
                    }
                }
            }
        }

        return mapLog ?: emptyMap()
    }

    /**
     * The fallback is applied only while the query cannot search, so a location that is already
     * set is kept.
     */
    fun failedLoadLocation() {
        if (!query.value.canSearch) {
            _query.update { query ->
                query.copy(
                    location = initLatLng,
                )
            }
        }
    }

    /**
     * In wide-search mode the user's location never moves the query, and only the selection is
     * cleared.
     */
    fun loadedUserLocation(location: LatLng) {
        if (query.value.shouldWideSearch) {
            _selectedShop.value = null
        } else {
            _query.update { query ->
                query.copy(
                    location = location,
                )
            }
        }
    }

    fun movedMap(mapBounds: LatLngBounds) {
        val query = query.value

        // Outside this branch a pan leaves the query alone and clears the selection.
        if (query.canSearch && !query.shouldWideSearch) {
            val center = query.location!!

            FloatArray(1).also { results ->
                Location.distanceBetween(
                    center.latitude,
                    center.longitude,
                    mapBounds.center.latitude,
                    mapBounds.center.longitude,
                    results,
                )
            }.first().also { newDistance ->
                val radius = calculateRadius(mapBounds)
                // Search again only after moving at least half of the current radius
                if (query.radius * 0.5 <= newDistance) {
                    // For example, with a radius of 1000 m, a 400 m pan is below the 500 m
                    // threshold and changes nothing, while a 600 m pan re-queries with the new
                    // centre and a radius fitted to the visible bounds.
                    distance = newDistance
                    _query.update {
                        it.copy(
                            location = mapBounds.center,
                            radius = radius,
                        )
                    }
                }
            }
        } else {
            _selectedShop.value = null
        }
    }

    /**
     * Marker taps count only while results are Loaded. If no loaded shop matches the marker, the
     * selection becomes null.
     */
    fun selectedShopMarker(marker: Marker) {
        (shopsUiState.value as? ShopsUiState.Loaded)?.let { uiState ->
            _selectedShop.value = uiState.shops.firstOrNull {
                NautilusShopSearchWideMapFragment.isSameShop(marker, it)
            }
        }
    }

    /**
     * This replaces an Error state, so the error is no longer the current shopsUiState.
     */
    fun showedErrorDialog() {
        _shopsUiState.value = ShopsUiState.ShowedErrorDialog
    }

    fun updatedTags(
        mapBounds: LatLngBounds,
        prefectureCodes: List<Int>?,
        tags: Map<Int, List<ShopSearchTagForView>>?,
    ) {
        // Prefectures and tags are replaced together, and the word stays as it was. Re-centring on
        // the bounds makes the search cover what is on screen.
        _query.update {
            it.copy(
                location = mapBounds.center,
                prefectures = prefectureCodes,
                radius = calculateRadius(mapBounds),
                tags = tags,
            )
        }
    }

    fun updatedWord(
        mapBounds: LatLngBounds,
        word: String?,
    ) {
        // Only the word, centre and radius change, so tag and prefecture filters are kept.
        _query.update {
            it.copy(
                location = mapBounds.center,
                radius = calculateRadius(mapBounds),
                word = word,
            )
        }
    }

    /**
     * Unlike movedMap there is no distance threshold, because zooming changes the radius even when
     * the centre barely moves.
     */
    fun zoomedMap(mapBounds: LatLngBounds) {
        if (query.value.shouldWideSearch || query.value.location == null) {
            _selectedShop.value = null
        } else {
            val center = query.value.location!!

            FloatArray(1).also { results ->
                Location.distanceBetween(
                    center.latitude,
                    center.longitude,
                    mapBounds.center.latitude,
                    mapBounds.center.longitude,
                    results,
                )
            }.first().also { newDistance ->
                distance = newDistance
                _query.update {
                    it.copy(
                        location = mapBounds.center,
                        radius = calculateRadius(mapBounds),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Measures from the centre to the east edge along the centre's latitude and to the north
         * edge along the centre's longitude, and returns the larger distance in metres. For
         * example, bounds 2 km wide and 3 km tall give 1000 m east and 1500 m north, so the radius
         * is 1500.
         */
        private fun calculateRadius(bounds: LatLngBounds): Double {
            val center = bounds.center
            val northeast = bounds.northeast

            val eastResults = FloatArray(1).also {
                Location.distanceBetween(
                    center.latitude,
                    center.longitude,
                    center.latitude,
                    northeast.longitude,
                    it,
                )
            }

            val northResults = FloatArray(1).also {
                Location.distanceBetween(
                    center.latitude,
                    center.longitude,
                    northeast.latitude,
                    center.longitude,
                    it,
                )
            }

            return maxOf(eastResults.first(), northResults.first()).toDouble()
        }

        fun getFactory(
            config: NautilusShopConfig,
            displaySize: SizeFCompat,
        ): ViewModelProvider.Factory {
            return viewModelFactory {
                addInitializer(ShopSearchWideMapViewModel::class) {
                    // Inside addInitializer, this refers to the CreationExtras, which the
                    // initializer receives to build the view model from config and displaySize.
                    ShopSearchWideMapViewModelInitializer(displaySize, config)(this)
                }
            }
        }
    }
}
