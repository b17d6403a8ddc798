/*
 * Holds the state of a map-based shop search: map center, zoom and radius, the selected keyword,
 * tags and prefectures, and the resulting shop list, error and load state as flows. Map camera
 * changes go through updateShopListByCurrentMapState, which uses zoom and distance to decide
 * whether to refetch, while keyword and filter changes refetch directly. Every refetch goes
 * through updateShopList, which builds the tag ID condition and records the request center. It
 * then calls findShop, which cancels any running search and launches a new one in viewModelScope.
 * A finished search updates shopList and loadingState, saves a non-null keyword to history and
 * sends a DoneStoreSearch analytics event.
 */
package com.seldedex.ma2.shop.viewmodel

import android.location.Location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.view.ListLoadState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ShopListViewModel : ViewModel() {
    /**
     * Selected tags grouped under an Int key. Only updateShopListByNewTagsAndPrefectureCodes
     * replaces its contents.
     */
    private val _selectedShopSearchTagMap = mutableMapOf<Int, List<ShopSearchTagForView>>()
    /**
     * Prefecture type values. All of them are sent with the request, but codes that
     * NautilusPrefectureCode does not recognise are dropped when they are converted to names for
     * analytics.
     */
    private val _selectedPrefectureCodeList = mutableListOf<Int>()

    /** 現在の地図中心座標 */
    private var currentLatLng: LatLng = LatLng(
        NautilusShop.searchMapInitialLatitude,
        NautilusShop.searchMapInitialLongitude
    )
    /**
     * These getters return the backing collections themselves, typed read-only, so a reference a
     * caller already holds sees later changes made by this class.
     */
    val selectedShopSearchTagMap: Map<Int, List<ShopSearchTagForView>>
        get() = _selectedShopSearchTagMap
    val selectedPrefectureCodeList: List<Int>
        get() = _selectedPrefectureCodeList
    val latestLatLng: LatLng
        get() = currentLatLng

    /**
     * The current keyword, with null meaning no keyword. updateShopList reads it when a search
     * starts, and sendDoneStoreSearchEvent reads it again once the search has finished.
     */
    private val _searchWordStream = MutableStateFlow(null as String?)
    val searchWordStream: Flow<String?> = _searchWordStream

    /** 直前に店舗一覧を取得した時点の地図中心座標
     *  @see updateShopListByCurrentMapState */
    private var lastRequestLatLng: LatLng? = null
    /** 直前に店舗一覧を取得した時点のzoom level */
    private var currentZoomLevel: Float? = null
    /** 直前の地図中心座標から現在の地図中心座標までの距離 */
    private var distance: Float? = null
    /** 検索半径 */
    private var currentSearchRadius: Int =
        (NautilusShop.searchMapInitialRadius * 1000).toInt()
    /** 次回の更新時に移動距離の判定をスキップするフラグ */
    private var forceUpdateFlag = false
    /** 初回のイベント送信を制御するフラグ */
    private var isInitialSearch = true

    /**
     * Internal, which lets the exception handlers and applyFetchShopListError in this package
     * write it. findShop and fetchShopSearchTagList reset it to null each time they start.
     */
    internal val _error = MutableStateFlow(null as Throwable?)
    val error: StateFlow<Throwable?> = _error

    /**
     * Exposed as a MutableStateFlow, so any holder of the view model can change it. It starts at
     * COLLAPSED.
     */
    val behaviorState = MutableStateFlow(ShopSearchListInitialState.COLLAPSED)
    /**
     * Starts at UNINITIALIZED. findShop moves it to LOADING and then to EMPTY, LOADED or ERROR,
     * and the handlers in this package may also set UNINITIALIZED or RESTRICTED.
     */
    internal val _loadingState = MutableStateFlow(ListLoadState.UNINITIALIZED)
    private val _shopList = MutableStateFlow(listOf<ShopForView>())
    val loadingState: StateFlow<ListLoadState> = _loadingState
    val shopList: StateFlow<List<ShopForView>> = _shopList
    /**
     * Lets the caller acknowledge the current error by resetting it to null.
     */
    fun showedError() { _error.value = null }

    /**
     * Full tag catalogue loaded by fetchShopSearchTagList. Until it is loaded the list is empty,
     * and the analytics tag conversion skips every selected tag.
     */
    private val _shopSearchTagList = MutableStateFlow(emptyList<ShopSearchTagForView>())
    val shopSearchTagList: StateFlow<List<ShopSearchTagForView>> = _shopSearchTagList

    /**
     * 地図の移動や拡大縮小によって店舗一覧の更新が必要かどうかを判定し、
     * 更新が必要な場合に店舗一覧の再取得処理を行います。
     *
     * 判定基準は以下のとおりです。
     *  1. 初回呼び出し時は更新する
     *  2. zoom levelが変化した場合は更新する
     *  3. 前回取得時から画面上の距離(短い辺の方)の半分以上地図が移動した場合は更新する
     *  4. 地図を移動していないがforceUpdateFlagがtrueの場合は更新する
     *  5. いずれにも該当しなければ更新不要となる
     *
     */
    fun updateShopListByCurrentMapState(
        latLng: LatLng,
        searchRadius: Int,
        shortSide: Int,
        zoomLevel: Float
    ) {
        Plank.dd("updateShopListByCurrentMapState latLng:$latLng shortSide:$shortSide zoomLevel:$zoomLevel")
        // The radius is stored on every call, even when no refetch follows, so the next search of
        // any kind uses the latest value.
        currentSearchRadius = searchRadius
        // この時点でcurrentLatLngはパラメーターのlatLngの一つ前の座標が入っているので、一つ前の座標からの移動距離を代入
        distance = currentLatLng.distanceBetween(latLng)
        // lastRequestLatLngがnullの場合、初期表示時点と判定
        val dif = lastRequestLatLng?.distanceBetween(latLng)

        // Keyword and filter changes also call updateShopList and set lastRequestLatLng, so after
        // one of them the first map call is judged by zoom and distance instead.
        if (dif == null) {
            // currentLatLng must be set before updateShopList, which reads it for the request and
            // copies it into lastRequestLatLng.
            currentLatLng = latLng
            currentZoomLevel = zoomLevel
            Plank.dd("updateShopList:updateShopListByCurrentMapState[first call]")
            updateShopList()
            // 店舗一覧更新処理最後にフラグがオフになる
            forceUpdateFlag = false
            return
        }

        // Any zoom change refetches regardless of distance. currentZoomLevel is written only here
        // and in the first-call branch, because the move path below runs only when the zoom is
        // unchanged.
        if (currentZoomLevel != zoomLevel) {
            // zoomLevelが異なる場合、shopListの取得が必要であるため更新処理
            currentLatLng = latLng
            currentZoomLevel = zoomLevel
            Plank.dd("updateShopList:updateShopListByCurrentMapState[zoomLevel update]")
            updateShopList()
            // 店舗一覧更新処理最後にフラグがオフになる
            forceUpdateFlag = false
            return
        }
        // The center moves even when no refetch follows, while lastRequestLatLng keeps the last
        // fetched center. Small moves therefore add up until their total crosses the threshold.
        currentLatLng = latLng
        // dif is the distance in meters from the last requested center, compared directly with
        // half of shortSide. For example, shortSide 1000 with dif 600 refetches because 500 <=
        // 600, while dif 400 does not.
        if (forceUpdateFlag || shortSide * 0.5 <= dif) {
            // 更新フラグがtrue
            // または最後のshopList更新時の中心座標から表示範囲短辺の半分以上移動した場合は更新が必要であるため更新処理
            Plank.dd("updateShopList:updateShopListByCurrentMapState[move]")
            updateShopList()
        } else {
            Plank.dd("none:updateShopListByCurrentMapState[move]")
            // 表示範囲短辺の半分も動いていない場合は更新の必要なしと判断し、何もせず終了
        }
        // 店舗一覧更新処理最後にフラグがオフ
        forceUpdateFlag = false
    }

    /**
     * キーワードを更新して店舗一覧の再取得処理を行います。
     * 以下の補足条件は既存の値がそのまま使用されます。
     *  - shopSearchTagMap　-> shopSearchTagIdList
     *  - prefectureCodeList　-> prefectureIdList
     */
    fun updateShopListByNewSearchWord(word: String?) {
        // Passing null removes the keyword condition: findShop then gets no shopName, and no
        // history entry is written.
        _searchWordStream.value = word
        updateShopList()
    }

    fun clearShopList() {
        // Only empties the list. loadingState is left as it is, and a running findShop job still
        // replaces the list when it finishes.
        _shopList.value = emptyList()
    }

    /**
     * 地図画面で選択された補足条件を元に店舗一覧再取得処理を行います。
     * 新たなキーワードは無いので直前に設定されている検索ワードを維持します。
     */
    fun updateShopListByNewTagsAndPrefectureCodes(
        shopSearchTagMap: Map<Int, List<ShopSearchTagForView>>?,
        prefectureCodeList: List<Int>?
    ) {
        // Clearing before copying makes the new selection replace the old one. Passing null or an
        // empty collection drops that condition, because updateShopList turns empty collections
        // into null.
        _selectedShopSearchTagMap.clear()
        shopSearchTagMap?.let { _selectedShopSearchTagMap.putAll(shopSearchTagMap) }
        _selectedPrefectureCodeList.clear()
        prefectureCodeList?.let { _selectedPrefectureCodeList.addAll(prefectureCodeList) }

        updateShopList()
    }

    /**
     * 次回の店舗一覧取得処理時に短辺判定処理をスキップさせるフラグを設定
     */
    fun enforceNextUpdateShopListRequest() {
        // Cleared on every path of updateShopListByCurrentMapState, so it affects only the next
        // map call. It only overrides the distance check, since the first-call and zoom paths
        // refetch anyway.
        forceUpdateFlag = true
    }

    /**
     * Locaionの取得に失敗した際に店舗一覧が未だ取得できていない場合にのみ
     * 店舗一覧を取得する処理です。
     */
    fun updateShopListOnFailureUpdateLocation(){
        // Emptiness is the only test, so this also refetches after a search that returned no shops
        // or after clearShopList. The request uses whatever center currentLatLng holds, which is
        // the configured start point until the map reports one.
        if (shopList.value.isEmpty()) {
            updateShopList()
        }
    }

    /**
     * 外部からupdate処理を行うための内部処理です。
     * 検索条件の変換と再取得処理呼び出しを行います。
     */
    private fun updateShopList() {
        // ifEmpty maps an empty selection to null, so findShop receives null rather than an empty
        // list.
        val shopSearchTagMap = selectedShopSearchTagMap.ifEmpty { null }
        val prefectureCodeList = selectedPrefectureCodeList.ifEmpty { null }
        var shopSearchTagIdListList: List<List<Int>>? = null
        Plank.dd("findShop:updateShopList")

        val filteringOperation = NautilusShop.shopSearchTagFilteringOperation
        // When a filtering operation is configured, every selected tag is converted and the
        // operation returns groups of tags, which become lists of tag IDs. The map keys play no
        // part here.
        if (filteringOperation != null) {
            shopSearchTagMap?.values?.flatten()?.map { it.convert() }?.also {
                shopSearchTagIdListList =
                    filteringOperation.transformSearchCondition(it)
                        .map {
                            it.map { it.tagId }
                        }
            }
        }
        // Fallback when no filtering operation is configured or no tags are selected. toNestedList
        // builds the ID groups from the whole map using the configured same-category and
        // different-category operations.
        if (shopSearchTagIdListList == null) {
            shopSearchTagIdListList = shopSearchTagMap.toNestedList(
                NautilusShop.tagFilteringSameCategorySearchOperation,
                NautilusShop.tagFilteringDifferentCategorySearchOperation
            )
        }

        findShop(
            prefectureIdList = prefectureCodeList,
            shopName = _searchWordStream.value,
            shopSearchTagIdList = shopSearchTagIdListList
        )
        // Copied when the request is launched, before it completes. Later distance checks in
        // updateShopListByCurrentMapState are measured from this center.
        lastRequestLatLng = LatLng(currentLatLng.latitude, currentLatLng.longitude)
    }

    private var findShopJob: Job? = null

    /**
     * 店舗一覧の再取得処理を行います。
     * 指定のない検索条件は現在の地図中心座標と検索半径を使用します。
     */
    private fun findShop(
        latitude: String? = null,
        longitude: String? = null,
        range: Int? = null,
        prefectureIdList: List<Int>? = null,
        businessIdList: List<Int>? = null,
        shopName: String? = null,
        municipalityIdList: List<Int>? = null,
        shopSearchTagIdList: List<List<Int>>? = null,
        shopIdList: List<Int>? = null,
        clientShopCodeList: List<String>? = null
    ) {
        // Cancelling an earlier job does not reach this handler, so a replaced search leaves no
        // error behind. Any other failure sets both the error and the ERROR state.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Plank.ee(throwable)
            _error.value = throwable
            _loadingState.value = ListLoadState.ERROR
        }
        Plank.dd("searchShop")
        // Each call cancels the previous request before launching a new one, so only the
        // latest request sets shopList.
        findShopJob?.cancel()
        findShopJob = viewModelScope.launch(exceptionHandler) {
            _error.value = null
            _loadingState.value = ListLoadState.LOADING
            val pageSize = NautilusShop.config.searchMapNumberOfShopsPerSearch
            // Arguments left null fall back to the current center and radius, which are read when
            // this coroutine runs rather than when findShop was called.
            val list = NautilusShop.findShop(
                null,
                limit = pageSize,
                latitude = latitude ?: currentLatLng.latitude.toString(),
                longitude = longitude ?: currentLatLng.longitude.toString(),
                range = range ?: currentSearchRadius,
                prefectureIdList = prefectureIdList,
                businessIdList = businessIdList,
                shopName = shopName,
                municipalityIdList = municipalityIdList,
                shopSearchTagIdList = shopSearchTagIdList,
                shopIdList = shopIdList,
                clientShopCodeList = clientShopCodeList
            )
            _shopList.value = list
            _loadingState.value = if (list.isEmpty()) ListLoadState.EMPTY else ListLoadState.LOADED
            // update history.
            shopName?.let { addShopSearchWordToHistory(shopName) }
            // Sent after shopList is updated, so displayedPinCount counts the shops that were just
            // loaded.
            sendDoneStoreSearchEvent()
        }
    }

    fun fetchShopSearchTagList() {
        // 取得した店舗検索タグ一覧をshopSearchTagListにセットします。
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Plank.ee(throwable)
            // Unlike findShop's handler, this one leaves loadingState alone, so a tag list failure
            // shows only through error.
            _error.value = throwable
        }
        viewModelScope.launch(exceptionHandler) {
            _error.value = null
            val shopSearchTagList = NautilusShop.getShopSearchTagList()
            Plank.dd("getShopSearchTagList" + shopSearchTagList.toString())
            _shopSearchTagList.value = shopSearchTagList
        }
    }

    private fun addShopSearchWordToHistory(word: String) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Plank.ee(throwable)
        }
        // Runs as a separate coroutine with its own handler, so a failure is only logged and never
        // reaches _error.
        viewModelScope.launch(exceptionHandler) {
            addShopSearchWordToHistoryTask(word)
        }
    }

    /*** DoneStoreSearch送信 */
    private fun sendDoneStoreSearchEvent() {
        // movedDistance comes from convertDisplayedPinCountForEventProperty, which also flips
        // isInitialSearch. Building this event is therefore what ends the initial-search state.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.DoneStoreSearch(
                keyword = _searchWordStream.value,
                area = convertAreaForEventProperty(),
                shopSearchTagMap = convertShopSearchTagForEventProperty(),
                centerCoordinate = convertCenterCoordinateForEventProperty(),
                movedDistance = convertDisplayedPinCountForEventProperty(),
                displayedPinCount = shopList.value.size,
            )
        )
    }

    /*** TapStoreSearchConditionDelete送信 */
    internal fun sendTapStoreSearchConditionDeleteEvent(
        isDeletedKeyword: Boolean = false,
        isDeletedArea: Boolean = false,
        isDeletedShopSearchTagMap: Boolean = false
    ) {
        // Reads the current keyword, prefectures and tags, so each deleted value is reported only
        // if this is called before that condition is cleared.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapStoreSearchConditionDelete(
                deletedKeyword = if (isDeletedKeyword) _searchWordStream.value else null,
                deletedArea = if (isDeletedArea) convertAreaForEventProperty() else null,
                deletedShopSearchTagMap = if (isDeletedShopSearchTagMap) convertShopSearchTagForEventProperty() else null
            )
        )
    }

    /** エリアをタイプ値から都道府県名に変換（アナリティクス用） */
    private fun convertAreaForEventProperty(): List<String>? {
        val list = mutableListOf<String>()
        for (typeValue in selectedPrefectureCodeList) {
            // Codes that fromTypeValue does not recognise are skipped. If no names are left, the
            // result is null rather than an empty list.
            NautilusPrefectureCode.fromTypeValue(typeValue)?.prefectureName?.let { list.add(it) }
        }
        return list.ifEmpty { null }
    }

    /** shopSearchTagMapのIDを名前に変換（アナリティクス用） */
    // key：親の名称（複数あるとき "_" をつなげる）, value：タグ名称のリスト
    private fun convertShopSearchTagForEventProperty(): Map<String, List<String>> {
        val resultMap = mutableMapOf<String, MutableList<String>>()
        for (searchTag in selectedShopSearchTagMap.values.flatten()) {
            // Selected tags missing from the loaded catalogue are skipped, for example when the
            // catalogue has not been fetched yet.
            val childTag = shopSearchTagList.value.firstOrNull { it.tagId == searchTag.tagId }
                ?: continue

            // 親階層を辿って親の名称取得
            var tag = childTag.copy()
            val parentNameList = mutableListOf<String>() // 親階層の名称
            // A tag whose parentTagId equals its own tagId is the top level. The walk also stops
            // when a parent is missing from the catalogue, keeping the names found so far.
            while (tag.tagId != tag.parentTagId) { // 最上位の階層に達するまで
                val parent = shopSearchTagList.value.firstOrNull { it.tagId == tag.parentTagId }
                    ?: break
                parentNameList.add(parent.tagName)
                tag = parent.copy()
            }
            // Names are collected from the child upward, so they are reversed before joining. For
            // tag C under B under top-level A, the key is "A_B" and C's name is appended to that
            // key's list.
            val key = StringBuffer().apply {
                parentNameList.reversed().forEachIndexed { index, name ->
                    if (index > 0) append("_")
                    append(name)
                }
            }.toString()
            // Takes over the key's existing list, so tags that share the same parents end up in
            // one list. Removing and reinserting the key moves it to the end of the map's
            // insertion order.
            val list = if (resultMap.containsKey(key)) {
                val current = resultMap[key]
                if (!current.isNullOrEmpty()) {
                    resultMap.remove(key)
                    current
                } else mutableListOf()
            } else mutableListOf()
            list.add(childTag.tagName)
            resultMap[key] = list
        }
        return resultMap
    }

    /** 中心座標を指定format（例：35.000000,135.000000）に変換（アナリティクス用） */
    private fun convertCenterCoordinateForEventProperty(): String {
        val lat = currentLatLng.latitude.toLocationString()
        val lng = currentLatLng.longitude.toLocationString()
        return "$lat,$lng"
    }

    /** 直前の地図中心座標からの移動距離（アナリティクス用） */
    private fun convertDisplayedPinCountForEventProperty(): Int? {
        // Returns null on the first call only and clears isInitialSearch as a side effect. After
        // that it returns the truncated distance from the center before the latest map change, for
        // example 123.9 becomes 123.
        return if (isInitialSearch) { // 初回時はnullにする
            isInitialSearch = false
            null
        } else {
            distance?.toInt()
        }
    }

    /** 直線距離を計算する */
    private fun LatLng.distanceBetween(latLng: LatLng): Float {
        // Location.distanceBetween writes the distance in meters into the first element of the
        // array.
        val distance = FloatArray(1) // 先頭要素に距離がセットされる
        Location.distanceBetween(
            latitude, longitude,
            latLng.latitude, latLng.longitude,
            distance
        )
        return distance[0]
    }
}
