/*
 * Exposes the coupon features as one singleton: public listener-based entry points that Java can
 * call as statics, and internal suspend functions used inside the module. Each public call
 * launches a coroutine on Dispatchers.Main and checks moduleStatus through checkModuleState. It
 * then does the work on Dispatchers.IO through the internal functions and apiClient, converts API
 * responses into Coupon, PrizeCoupon or CouponCategory values, and reports through the listener.
 * Exceptions thrown inside the coroutine go to a CoroutineExceptionHandler built from that same
 * listener. initialize must finish first, because it creates the lateinit config and apiClient
 * that these calls read and sets the status that checkModuleState tests. A second group of
 * functions computes when a used coupon expires from config and server time, and keeps
 * useValidTable, which maps a coupon ID to one timer job and its observers.
 */
package com.seldedex.ma2.coupon

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.DatetimeUtil.convertNautilusZonedDateTime
import com.seldedex.ma2.core.datetime.DatetimeUtil.getDateTimeString
import com.seldedex.ma2.core.datetime.DatetimeUtil.getEpochMilli
import com.seldedex.ma2.core.datetime.DatetimeUtil.isBefore
import com.seldedex.ma2.core.datetime.DatetimeUtil.isEqual
import com.seldedex.ma2.core.datetime.DatetimeUtil.modifyDatetime
import com.seldedex.ma2.core.datetime.NautilusDateTimeParseException
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.Category
import com.seldedex.ma2.coupon.api.CategoryListRequest
import com.seldedex.ma2.coupon.api.CommonCouponCountRequest
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.CouponApiClientImpl
import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.api.CouponApiCommonErrorResponse
import com.seldedex.ma2.coupon.api.CouponId
import com.seldedex.ma2.coupon.api.CouponSort
import com.seldedex.ma2.coupon.api.CouponViewLog
import com.seldedex.ma2.coupon.api.FavoriteShopCouponCountRequest
import com.seldedex.ma2.coupon.api.PrivateCouponCountRequest
import com.seldedex.ma2.coupon.api.PrivateCouponListRequest
import com.seldedex.ma2.coupon.api.PrizeCouponCountRequest
import com.seldedex.ma2.coupon.api.PrizeCouponListItem
import com.seldedex.ma2.coupon.api.PublishPrizeCouponRequest
import com.seldedex.ma2.coupon.api.SetCouponViewLogResponse
import com.seldedex.ma2.coupon.api.SetFavoriteCouponResponse
import com.seldedex.ma2.coupon.api.SortKeyName
import com.seldedex.ma2.coupon.api.SortType
import com.seldedex.ma2.coupon.api.UseCouponOption
import com.seldedex.ma2.coupon.api.UseCouponMultiRequest
import com.seldedex.ma2.coupon.api.UseCouponResponse
import com.seldedex.ma2.coupon.api.UseCouponTargetId
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.coupon.view.CategoryForView
import com.seldedex.ma2.coupon.view.CouponBrowseType
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import java.util.Locale
import kotlin.Pair
import kotlin.ReplaceWith
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * クーポン機能に関するオブジェクトです。
 */
object NautilusCoupon : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify,
    NautilusEventSender, NautilusLatestLocationFeeder by NautilusApp {
    val router = NautilusCouponRouter()
    /**
     * Serializes initialize calls, so two concurrent callers cannot both pass the status check and
     * build config and apiClient twice.
     */
    private val initializeMutex: Mutex = Mutex()
    /**
     * Backing status written only by execInitialize; it holds UNINITIALIZED or SUCCESS and is one
     * input to moduleStatus, which also looks at identify, config and server-time state.
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED
    /**
     * The scope uses a plain Job rather than a SupervisorJob, so an uncaught failure in one
     * launched child cancels the whole scope.
     */
    private val sendEventScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Derived on every read, checking in order. Identify UNAVAILABLE wins over everything, then
     * this module's own UNINITIALIZED, and SUCCESS needs identify SUCCESS, an active config and
     * server time SUCCESS together. For example, after initialize with identify SUCCESS and an
     * active config but server time not yet SUCCESS, the result is RESTRICTED. If identify is
     * UNAVAILABLE, the result is UNAVAILABLE even before initialize.
     */
    override val moduleStatus get() = when {
        NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE ->
            NautilusModuleStatus.UNAVAILABLE
        _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
        NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS
        && NautilusConfig.isActive
        && NautilusServerTime.moduleStatus == NautilusModuleStatus.SUCCESS
        -> NautilusModuleStatus.SUCCESS
        else -> NautilusModuleStatus.RESTRICTED
    }

    /** Declared before the properties that read through it while the object initializes. */
    private val appDelegate: NautilusCore = NautilusApp

    /**
     * Read from an integer resource through applicationContext the first time the object is
     * touched. getCategoryList passes it to delay, so it is the wait in milliseconds between
     * retries.
     */
    internal val waitingForRetry = applicationContext.resources.getInteger(R.integer.coupon_api_timer_waiting_mils).toLong()

    /**
     * Public entry that suspends on execInitialize. It throws IllegalStateException when
     * NautilusApp has not been initialized. When this module is already initialized it only
     * repeats addModule and logs a warning.
     */
    override suspend fun initialize() {
        execInitialize()
    }

    private suspend fun execInitialize() {
        // Switches to Dispatchers.IO before taking the lock, so the network client and config are
        // built off the caller's thread.
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                // Precondition: NautilusApp.initialize must have run in this process. Otherwise
                // the status is forced back to UNINITIALIZED, so checkModuleState keeps rejecting
                // calls.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusCoupon:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }
                // Runs before the already-initialized check, so registration happens on every
                // initialize call, not only the first.
                NautilusApp.addModule(this@NautilusCoupon)
                // A repeated initialize after success leaves config and apiClient as they are and
                // only logs a warning.
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                } else {
                    // Config is built first because the API client below takes its network timeout
                    // from config.networkTimeoutTime.
                    config = NautilusCouponConfig(NautilusConfig)
                    NetworkUtil.setLogLevel(nautilusLogLevel)
                    // Builds the single API client that every request path in this object uses. It
                    // reads the API key, environment and app info through the delegated
                    // NautilusCore properties near the end of this object.
                    apiClient = CouponApiClientImpl(
                        apiKey = nautilusApiKey,
                        developmentEnvironment = nautilusConfig.environment,
                        appInfo = nautilusAppInfo,
                        okHttpClient = NetworkUtil.okHttpClient(
                            NetworkClientSettings(
                                timeoutTime = config.networkTimeoutTime
                            )
                        )
                    )
                    // Registers this object to receive events through sendNautilusEvent only once
                    // config and client exist.
                    NautilusApp.addEventSender(this@NautilusCoupon)
                    // Set last, so no call that checks the status passes while config or apiClient
                    // are still unset. If anything above throws, the status keeps its earlier
                    // value.
                    _moduleStatus = NautilusModuleStatus.SUCCESS
                }
            }
        }
    }

    /**
     * Receives events after initialize has registered this object; each call launches on
     * sendEventScope and logs only the event type.
     */
    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        sendEventScope.launch {
            Plank.d("sendNautilusEvent:$eventType")
        }
    }

    /**
     * UNINITIALIZED and UNAVAILABLE always throw. RESTRICTED throws NautilusIllegalStateException
     * only when checkRestricted is true, and SUCCESS never throws. The expiry helpers pass false,
     * so they still run when the module is initialized but, for example, server time is not yet
     * SUCCESS.
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        moduleStatus.let {
            when(it) {
                NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(NautilusCoupon::class.simpleName)
                NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(NautilusCoupon::class.simpleName)
                NautilusModuleStatus.RESTRICTED -> if(checkRestricted) throw NautilusIllegalStateException(NautilusCoupon::class.simpleName)
                else -> {}
            }
        }
    }

    /**
     * Internal category fetch that keeps trying: the flow is retried after every failure, so the
     * call suspends until one request succeeds or the coroutine is cancelled during a delay.
     */
    internal suspend fun getCategoryList(): List<CategoryForView> = withContext(Dispatchers.IO) {
            val list = mutableListOf<CategoryForView>()
            // The request is built inside the flow body, so each retry reads the current app info
            // and identify IDs again.
            val getCategoryListFlow = flow {
                val request = CategoryListRequest(
                    nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId
                )
                emit(apiClient.getCategoryList(request))
            }.retryWhen { _, _ ->
                // wait before trying the request again
                delay(waitingForRetry)
                // Returning true for every cause and attempt means there is no attempt limit, and
                // no exception type is passed through to the caller.
                true
            }
            // A successful response is emitted once, so this body runs once. A null items field
            // leaves the list empty.
            getCategoryListFlow.collect { response ->
                response.items?.forEach {
                    // Copies the category fields positionally into CategoryForView, in the order
                    // hierarchy, parent ID, ID, name, sort number, alias.
                    list.add(CategoryForView(it.hierarchy, it.parentCategoryId, it.categoryId, it.categoryName, it.sortNo, it.alias))
                }
            }
            return@withContext list
        }

    /**
     * Public category list. Unlike getCategoryList, it makes one request with no retry, so a
     * failure goes straight to the exception handler built from the listener.
     */
    @JvmStatic
    fun getCouponCategoryList(
        responseListener: CategoryListResponseListener
    ){
        // A new, unstored scope per call, so the caller gets no handle to cancel the request.
        // onSuccess is invoked from this Dispatchers.Main coroutine.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // A failed check throws here and ends the coroutine before any request. The throw
            // reaches the exception handler, not the caller of this method.
            checkModuleState()
            val request = CategoryListRequest(
                nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,
                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId
            )
            // A null items field yields an empty list rather than a failure.
            responseListener.onSuccess(
                apiClient.getCategoryList(
                    request
                ).items?.map {
                    convert(it)
                } ?: emptyList<CouponCategory>()
            )
        }
    }

    /**
     * Stores a single handler; a later call replaces the earlier one.
     */
    @JvmStatic
    fun setActionHandler(handler: NautilusCouponActionHandler) {
        actionHandler = handler
    }

    private const val USED_COUPON_VALID_DURATION_DELAY_SECOND = 1
    private const val MILLI_SECOND = 1000L
    /**
     * Readable inside the module but assignable only through setActionHandler; it stays null until
     * that is called.
     */
    internal var actionHandler: NautilusCouponActionHandler? = null
        private set

    /**
     * クーポンモジュールの基底レスポンスリスナー.
     */
    interface BaseCouponResponseListener<T> {

        /**
         * Success event with the result.
         *
         * @param result is the result of the request.
         */
        fun onSuccess(result: T)

        /**
         * Failure event with an [Exception].
         *
         * @param exception is the reason for the failure.
         */
        fun onFailure(exception: Exception)

        /**
         * API processing failure event with an [CouponApiError].
         *
         * @param error is Error Object.
         */
        fun onApiProcessFailure(error: CouponApiError)
    }

    /**
     * IO wrapper for loadCouponForViewList. The argument order differs from this function's
     * parameters, with sortKeys moved to the front.
     */
    internal suspend fun getCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>? = null
    ): List<CouponForView> = withContext(Dispatchers.IO) {
        loadCouponForViewList(sortKeys, offset, limit, useCache, couponIdList, categoryIdList, checkDateTime, prizeCouponIdList)
    }

    /**
     * クーポンリストを任意の優先順位でソートする
     *
     * @return [CouponForView]
     */
    internal fun sorted(defaultSortedList: List<CouponForView>, sortKey: CouponSortKey): List<CouponForView> {
        // The first pass orders the whole list with SortedByCouponId or
        // SortedByDescendingCouponId. Because sortedWith is stable, this order survives for items
        // the next pass treats as equal.
        val defaultSortedListByUserSortKey = when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> {
                defaultSortedList.sortedWith(SortedByCouponId())
            }
            CouponSortKey.Order.DESCENDING -> {
                defaultSortedList.sortedWith(SortedByDescendingCouponId())
            }
        }

        // The second pass orders by the chosen key with the comparator matching the direction.
        val sortedListBySortKey = when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> {
                defaultSortedListByUserSortKey.sortedWith(CompareBySortKey(sortKey))
            }
            CouponSortKey.Order.DESCENDING -> {
                defaultSortedListByUserSortKey.sortedWith(CompareByDescendingSortKey(sortKey))
            }
        }

        // sortedList collects the result, and sortedTempList holds the current run of neighbours
        // that share one key value.
        val sortedList = ArrayList<CouponForView>()
        val sortedTempList = ArrayList<CouponForView>()

        sortedListBySortKey.forEach {
            // An item joins the current run while getSortedOrder's first value matches that of the
            // run's last item. For SORT_NUMBER that value is always null, so all items form one
            // run and addAllTempList alone decides their order. For a date key, coupons with
            // release times A, A, B form runs [A, A] and [B].
            if (sortedTempList.isEmpty() ||
                NautilusCoupon.getSortedOrder(
                    sortedTempList.last(),
                    sortKey
                ).first == NautilusCoupon.getSortedOrder(
                    it,
                    sortKey
                ).first
            ) {
                sortedTempList.add(it)
            } else {
                // A key change closes the run: the run is reordered and appended, then a new run
                // starts with the current item.
                NautilusCoupon.addAllTempList(sortedList, sortKey, sortedTempList)
                sortedTempList.clear()
                sortedTempList.add(it)
            }
        }
        // The last run has no key change after it, so it is flushed here. An empty input skips
        // this and returns an empty list.
        if (sortedTempList.isNotEmpty()) {
            addAllTempList(sortedList, sortKey, sortedTempList)
            sortedTempList.clear()
        }

        // Every input item appears exactly once, because each item enters one run and each run is
        // appended once.
        return sortedList
    }

    /**
     * Appends one run of equal-key coupons to list. Ascending: coupons with sortNo 1 or more come
     * first, ordered by AddAllTempListSortNoComparator, then those with sortNo 0, negative or
     * null, ordered by AddAllTempListCouponIdComparator. For example, sortNo values 3, null, 1, 0
     * give the group {3, 1} followed by {null, 0}. Descending: the whole run is ordered by
     * AddAllTempListSortNoDescendingComparator with no split.
     */
    private fun addAllTempList(
        list: MutableList<CouponForView>,
        sortKey: CouponSortKey,
        tempList: List<CouponForView>
    ) {
        list.addAll(
            when (sortKey.order) {
                CouponSortKey.Order.ASCENDING -> {
                    tempList.filter {
                        // Elvis binds tighter than >=, so this reads (sortNo ?: 0) >= 1, and a
                        // null sortNo counts as 0.
                        it.sortNo ?: 0 >= 1
                    }.sortedWith(
                        AddAllTempListSortNoComparator<CouponForView>()
                    ) + tempList.filter {
                        // The complement of the filter above, so every item falls into exactly one
                        // of the two groups.
                        it.sortNo ?: 0 <= 0
                    }.sortedWith(
                        AddAllTempListCouponIdComparator<CouponForView>()
                    )
                }
                CouponSortKey.Order.DESCENDING -> {
                    // In descending order, sortNo values that are 0, negative or null share one
                    // ordering pass with the positive ones.
                    tempList.sortedWith(AddAllTempListSortNoDescendingComparator<CouponForView>())
                }
            }
        )
    }

    /**
     * Returns the value that sorted groups by: the date string for the four date keys, with a null
     * second, or null first with the sortNo second.
     */
    internal fun getSortedOrder(couponForView: CouponForView, sortKey: CouponSortKey): Pair<String?, Int?> {
        return when (sortKey.keyName) {
            CouponSortKey.KeyName.PUBLISH_START_DATE_TIME -> couponForView.releaseDatetime to null
            CouponSortKey.KeyName.PUBLISH_END_DATE_TIME -> couponForView.closeDatetime to null
            CouponSortKey.KeyName.USE_START_DATE_TIME -> couponForView.useStartDatetime to null
            CouponSortKey.KeyName.USE_END_DATE_TIME -> couponForView.useEndDatetime to null
            CouponSortKey.KeyName.SORT_NUMBER -> null to couponForView.sortNo
        }
    }

    /**
     * IO wrapper for fetchCommonCouponList, which takes the filters in a different order: IDs,
     * date, search word, categories, limit, offset, cache, sort keys.
     */
    internal suspend fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CommonCouponListItem> = withContext(Dispatchers.IO) {
        fetchCommonCouponList(
            couponIdList,
            checkDateTime,
            searchWord,
            categoryIdList,
            limit,
            offset,
            useCache,
            sortKeys
        )
    }

    /**
     * Display variant without a search word. The null is passed positionally in the searchWord
     * slot of getCommonCouponList.
     */
    internal suspend fun getCommonCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> = getCommonCouponList(
        offset,
        limit,
        useCache,
        couponIdList,
        categoryIdList,
        null,
        sortKeys,
        checkDateTime
    ).mapNotNull {
        // Each item is cast to CouponApiCommonCouponNormalResponse, so an item of another type
        // throws ClassCastException. Items whose convert returns null are dropped by mapNotNull.
        convert(it as CouponApiCommonCouponNormalResponse)?.let { crn ->
            CouponForView(crn)
        }
    }

    /**
     * 共通クーポンリストを取得する.
     *
     * @param offset Offset of the record to start at.
     * @param limit Number of records to return.
     * @param useCache Whether cached coupons may be used.
     * @param couponIdList Specify coupon IDs if you want to specifically search.
     * @param categoryIdList Specify category IDs if you want to search by category.
     * @param sortKeys Set of attribute keys and their sort order.
     * @param checkDateTime Specify this if to match the period of release, closing, and usage of the search coupon.
     * @param responseListener If success, callback function will receive `[Coupon]`.
     */
    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", ReplaceWith("NautilusCoupon.getCommonCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // Forwards to the overload below with a null search word, keeping the same listener.
        getCommonCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    /**
     * 共通クーポンリストを取得する.
     *
     * @param offset Offset of the record to start at.
     * @param limit Number of records to return.
     * @param useCache Whether cached coupons may be used.
     * @param couponIdList Specify coupon IDs if you want to specifically search.
     * @param categoryIdList Specify category IDs if you want to search by category.
     * @param searchWord Set search word for coupon.
     * @param sortKeys Set of attribute keys and their sort order.
     * @param checkDateTime Specify this if to match the period of release, closing, and usage of the search coupon.
     * @param responseListener If success, callback function will receive `[Coupon]`.
     */
    @JvmStatic
    fun getCommonCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Resolves to the internal suspend overload because no listener is passed; that
            // overload does the IO switch.
            val commonCouponList = getCommonCouponList(
                offset,
                limit,
                useCache,
                couponIdList,
                categoryIdList,
                searchWord,
                sortKeys,
                checkDateTime
            )
            responseListener.onSuccess(
                commonCouponList.mapNotNull {
                    // Items that fail conversion are left out, so the list can be shorter than
                    // what the API returned without any failure being reported.
                    convert(it as CouponApiCommonCouponNormalResponse)
                }
            )
        }
    }


    /**
     * APIクライアント
     */
    internal lateinit var apiClient: CouponApiClient

    @JvmStatic
    fun getCommonCouponCount(checkDateTime: NautilusZonedDateTime?, responseListener: CouponCountResponseListener) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The second constructor parameter is left at its default value
            val result = apiClient.getCommonCouponCount(CommonCouponCountRequest(nautilusAppInfo.appVersion, appLocale = nautilusAppInfo.appLocale, osVersion = nautilusAppInfo.osVersion, shopAccountAppId = shopAccountAppId, cId = cId, pId = pId, lastCheckDatetime = checkDateTime?.dateTimeString))
            // A null checkDateTime sends a null lastCheckDatetime, and the listener receives the
            // count field as returned.
            responseListener.onSuccess(result.count)
        }
    }

    internal suspend fun getPrivateCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CommonCouponListItem> {
        return withContext(Dispatchers.IO) {
            // Same argument reordering as the common list, here against fetchPrivateCoupons.
            fetchPrivateCoupons(
                couponIdList,
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset,
                useCache,
                sortKeys
            )
        }
    }

    internal suspend fun getPrivateCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> {
        // Named arguments skip searchWord, leaving it null. The cast and the dropping of
        // conversion failures work as in the common list.
        return getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, sortKeys = sortKeys, checkDateTime = checkDateTime).mapNotNull { item -> convert(item as CouponApiCommonCouponNormalResponse)?.let { CouponForView(it) } }
    }

    /*
    * 検索ワードを指定できるメソッドの方へ移行してください
    **/
    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", ReplaceWith("NautilusCoupon.getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getPrivateCouponList(offset: Int?, limit: Int?, useCache: Boolean?, couponIdList: List<Int>?, categoryIdList: List<Int>?, sortKeys: List<CouponSortKey>?, checkDateTime: NautilusZonedDateTime?, responseListener: CouponListResponseListener){
        // Forwards with a null search word, placed positionally.
        getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    @JvmStatic
    fun getPrivateCouponList(offset: Int?, limit: Int?, useCache: Boolean?, couponIdList: List<Int>?, categoryIdList: List<Int>?, searchWord: String?,sortKeys: List<CouponSortKey>?, checkDateTime: NautilusZonedDateTime?, responseListener: CouponListResponseListener) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val result = getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime)
            // Items are cast and converted as for common coupons, and nulls from convert are
            // dropped.
            responseListener.onSuccess(result.mapNotNull { item -> convert(item as CouponApiCommonCouponNormalResponse) })
        }
    }

    @JvmStatic
    fun getPrivateCouponCount(checkDateTime: NautilusZonedDateTime?, responseListener: CouponCountResponseListener) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The second constructor parameter is left at its default value
            val result = apiClient.getPrivateCouponCount(PrivateCouponCountRequest(nautilusAppInfo.appVersion, appLocale = nautilusAppInfo.appLocale, osVersion = nautilusAppInfo.osVersion, shopAccountAppId = shopAccountAppId, cId = cId, pId = pId, lastCheckDatetime = checkDateTime?.dateTimeString))
            // The count is reported without further checks.
            responseListener.onSuccess(result.count)
        }
    }


    /**
     * お気に入り店舗クーポン一覧取得
     */
    internal suspend fun getFavoriteShopCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CommonCouponListItem> {
        return withContext(Dispatchers.IO) {
            // Delegates with the same reordered arguments as the other list fetchers.
            return@withContext fetchFavoriteShopCoupons(
                couponIdList,
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset,
                useCache,
                sortKeys
            )
        }
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     */
    internal suspend fun getFavoriteShopCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> {
        val couponList = getFavoriteShopCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime
        )
        // No explicit cast here: each item goes straight to convert, and a null result is dropped.
        return couponList.mapNotNull { convert(it)?.let { coupon -> CouponForView(coupon) } }
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     * @param sortKeys クーポンの並び替え条件の指定
     * @param responseListener レスポンスを受け取るリスナー
     */
    @Deprecated(
        message = "検索ワードを指定できるメソッドの方へ移行してください",
        replaceWith = ReplaceWith("NautilusCoupon.getFavoriteShopCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"),
    )
    @JvmStatic
    fun getFavoriteShopCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // Forwards with searchWord set to null by name.
        getFavoriteShopCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            searchWord = null,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
            responseListener = responseListener
        )
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     * @param searchWord 検索キーワード
     * @param sortKeys クーポンの並び替え条件の指定
     * @param responseListener レスポンスを受け取るリスナー
     */
    @JvmStatic
    fun getFavoriteShopCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        CoroutineScope(Dispatchers.Main).launch(
            createCoroutineExceptionHandler(
                responseListener
            )
        ) {
            checkModuleState()
            // The list is fetched through the internal overload and converted before onSuccess;
            // dropped items do not cause a failure.
            responseListener.onSuccess(
                getFavoriteShopCouponList(
                    offset = offset,
                    limit = limit,
                    useCache = useCache,
                    couponIdList = couponIdList,
                    categoryIdList = categoryIdList,
                    searchWord = searchWord,
                    sortKeys = sortKeys,
                    checkDateTime = checkDateTime
                ).mapNotNull { convert(it) }
            )
        }
    }

    /**
     * お気に入り店舗クーポン件数取得
     */
    @JvmStatic
    fun getFavoriteShopCouponCount(
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponCountResponseListener
    ) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Every request field is given by name, and lastCheckDatetime follows the same null
            // rule as the other count requests.
            val result = apiClient.getFavoriteShopCouponCount(
                FavoriteShopCouponCountRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    lastCheckDatetime = checkDateTime?.dateTimeString
                )
            )
            responseListener.onSuccess(result.count)
        }
    }

    /**
     * 懸賞クーポン一覧
     */
    internal suspend fun getPrizeCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>? = null
    ): List<PrizeCouponListItem> {
        return withContext(Dispatchers.IO) {
            // getPrizeCouponListBlock takes no couponIdList. Prize filtering uses
            // prizeCouponIdList, whose entries carry both a coupon ID and an exchange ID.
            return@withContext getPrizeCouponListBlock(
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset,
                useCache,
                sortKeys,
                prizeCouponIdList
            )
        }
    }

    /**
     * 懸賞クーポン一覧を表示用に変換して取得
     */
    internal suspend fun getPrizeCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>?
    ): List<CouponForView> {
        val couponList = getPrizeCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
            prizeCouponIdList = prizeCouponIdList
        )
        // Same convert-and-drop pattern. prizeCouponIdList has no default in this function, so
        // callers must pass it, even if only as null.
        return couponList.mapNotNull { convert(it)?.let { coupon -> CouponForView(coupon) } }
    }

    @Deprecated(
        message = "検索ワードを指定できるメソッドの方へ移行してください。また景品クーポンを絞り込むためにはクーポンIDだけでなく発行IDも必要であり、このメソッドでは仕様に則っていないため廃止予定です。発行IDも利用する方へ変更してください。なお現在は代替メソッドを呼ぶように実装変更してあるためcouponIdListでの絞り込みは無効です。",
        replaceWith = ReplaceWith("getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener)"),
    )
    /**
     * couponIdList is handed only to the overload below, which does not pass it on, so it has no
     * effect on the result. searchWord and prizeCouponIdList are sent as null.
     */
    @JvmStatic
    fun getPrizeCouponList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        couponIdList: List<Int>?,
        categoryIdList: List<Int>?,
        sortKeys: List<CouponSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: CouponListResponseListener
    ) { getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, null, responseListener) }

    @Deprecated(
        message = "景品クーポンを絞り込むためにはクーポンIDだけでなく発行IDも必要であり、このメソッドでは仕様に則っていないため廃止予定です。発行IDも利用する方へ変更してください。なお現在は代替メソッドを呼ぶように実装変更してあるためcouponIdListでの絞り込みは無効です。",
        replaceWith = ReplaceWith("getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener)"),
    )
    /**
     * Forwards every argument except couponIdList to the overload that filters by
     * prizeCouponIdList.
     */
    @JvmStatic
    fun getPrizeCouponList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        couponIdList: List<Int>?,
        categoryIdList: List<Int>?,
        searchWord: String?,
        sortKeys: List<CouponSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        prizeCouponIdList: List<NautilusCouponIdInfo>?,
        responseListener: CouponListResponseListener
    ) { getPrizeCouponList(offset, limit, useCache, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener ) }

    /**
      * クーポンIDではなく発行IDで絞り込む
      */
    @JvmStatic
    fun getPrizeCouponList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        categoryIdList: List<Int>?,
        searchWord: String?,
        sortKeys: List<CouponSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        prizeCouponIdList: List<NautilusCouponIdInfo>?,
        responseListener: CouponListResponseListener
    ) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Fetches on IO through the internal overload, converts each item and drops those that
            // convert cannot build.
            responseListener.onSuccess(
                getPrizeCouponList(offset, limit, useCache, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList)
                    .mapNotNull { convert(it) }
            )
        }
    }

    @JvmStatic
    fun getPrizeCouponCount(
        checkDateTime: NautilusZonedDateTime?,
        prizeCouponIdList: List<NautilusCouponIdInfo>? = null,
        responseListener: CouponCountResponseListener,
    ) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // prizeCouponIdList becomes CouponId values only when it is non-null; a null list
            // sends a null filter. The count field goes to onSuccess.
            responseListener.onSuccess(
                apiClient.getPrizeCouponCount(
                    PrizeCouponCountRequest(
                        appVersion = nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,
                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId,
                        lastCheckDatetime = checkDateTime?.dateTimeString,
                        prizeCouponIdList = prizeCouponIdList?.let { convertPrizeCouponId(it) },
                    )
                ).count
            )
        }
    }

    /**
     * Private IO wrapper for loadFavoriteCouponList; null offset and limit are passed through
     * unchanged.
     */
    private suspend fun getFavoriteCouponList(
        offset: Int? = null,
        limit: Int? = null
    ): List<CouponApiCommonCouponNormalResponse> {
        return withContext(Dispatchers.IO) {
            loadFavoriteCouponList(offset, limit)
        }
    }

    internal suspend fun getFavoriteCouponForViewList(
        offset: Int? = null,
        limit: Int? = null
    ): List<CouponForView> {
        // Converted favourites become CouponForView, and failed conversions drop out.
        return getFavoriteCouponList(offset, limit).mapNotNull { convert(it)?.let { CouponForView(it) } }
    }

    /**********************************************************************************************/
    /*
     * クーポン 取得に関するパブリックメソッド
     */

    /**
     * お気に入りクーポンリストを取得する.
     *
     * @param responseListener クーポンリスト取得のコールバック
     */
    @JvmStatic
    fun getFavoriteCouponList(responseListener: CouponListResponseListener) {
        // A new scope per call, as with the other public methods, so the caller cannot cancel the
        // work.
        val scope = CoroutineScope(Dispatchers.Main)
        val handler = createCoroutineExceptionHandler(responseListener)
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // 取得
            val coupons = ArrayList<Coupon>()
            // Called with no arguments, so offset and limit stay null.
            getFavoriteCouponList().forEach {
                // Coupons that convert cannot build are skipped instead of failing the call.
                convert(it)?.let { coupon ->
                    coupons.add(coupon)
                }
            }

            // コールバック：成功
            responseListener.onSuccess(coupons)
        }
    }

    /**
     * 指定された [couponType] に応じてクーポン詳細情報を IO スレッドで取得.
     *
     * @param couponId クーポンID
     * @param exchangeId プライズ用交換ID(Nullable型)
     * @param couponType クーポン種別
     *
     * @return クーポン詳細情報、見つからない場合は null
     */
    private suspend fun getCouponDetail(couponId: Int,
                                        exchangeId: Int?,
                                        couponType: CouponType): Coupon? =
        withContext(Dispatchers.IO) {
            // Delegates to couponDetail, with couponType moved to the first argument.
            couponDetail(couponType, couponId, exchangeId)
        }

    /**
     * クーポン詳細情報 (View用) を [couponType] に応じて IO スレッドで取得.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID(Nullable型)
     *
     * @return クーポン詳細情報 (View用)、見つからない場合は null
     */
    internal suspend fun getCouponDetailForView(couponId: Int,
                                                couponType: CouponType,
                                                exchangeId: Int?): CouponForView? =
        withContext(Dispatchers.IO) { couponDetailForView(couponType, couponId, exchangeId) }

    /**********************************************************************************************/
    /*
     * お気に入り に関するパブリックメソッド
     */

    /**
     * お気に入り の 登録/削除 を IO スレッドで実行.
     *
     * ※SDK内部のみで使用するため、データストレージのクーポンIDをそのまま扱う.
     *
     * @param addFavoriteCoupons 登録するクーポンID リスト
     * @param removeFavoriteCoupons 削除するクーポンIDリスト
     *
     * @return 処理結果を表すResponse
     */
    private suspend fun setFavoriteCoupon(
        addFavoriteCoupons: List<NautilusCouponIdInfo>?,
        removeFavoriteCoupons: List<NautilusCouponIdInfo>?
    ): SetFavoriteCouponResponse =
        withContext(Dispatchers.IO) {
            // Either list may be null; addFavoriteCoupon and deleteFavoriteCoupon each pass null
            // for the side they do not use.
            setFavoriteCouponOnIo(addFavoriteCoupons, removeFavoriteCoupons)
        }
    /**
     * クーポン IDを指定してクーポンのお気に入り登録を行う.
     *
     * @param couponIdList 登録するクーポンID リスト
     */
    internal suspend fun addFavoriteCoupon(couponIdList: List<NautilusCouponIdInfo>) {
        setFavoriteCoupon(couponIdList, null)
    }

    /**
     * クーポン IDを指定してクーポンのお気に入り削除を行う.
     *
     * @param couponIdList 削除するクーポンID リスト
     */
    internal suspend fun deleteFavoriteCoupon(couponIdList: List<NautilusCouponIdInfo>) {
        setFavoriteCoupon(null, couponIdList)
    }

    /**
     * クーポンを お気に入り/解除 する.
     *
     * @param addFavoriteCoupons 登録するクーポンID リスト
     * @param removeFavoriteCoupons 削除するクーポンIDリスト
     * @param responseListener お気に入り操作のコールバック
     */
    @JvmStatic
    fun updateFavorite(addFavoriteCoupons: List<NautilusCouponIdInfo>?,
                       removeFavoriteCoupons: List<NautilusCouponIdInfo>?,
                       responseListener: UpdateFavoriteResponseListener) {
        // The response from setFavoriteCoupon is not inspected. onSuccess(Unit) follows whenever
        // that call returns without throwing.
        val scope = CoroutineScope(Dispatchers.Main)
        val handler = createCoroutineExceptionHandler(responseListener)
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // お気に入り 登録/削除
            setFavoriteCoupon(addFavoriteCoupons, removeFavoriteCoupons)

            // コールバック：成功
            responseListener.onSuccess(Unit)
        }
    }

    /**********************************************************************************************/
    /*
     * クーポンログ に関するパブリックメソッド
     */

    /**
     * クーポンログ送信処理本体.
     *
     * メインスレッドで実行する.
     *
     * @param couponViewLogList クーポン閲覧ログ
     *
     * @return 処理結果を表すResponse
     */
    private suspend fun setCouponViewLog(couponViewLogList: List<CouponViewLog>): SetCouponViewLogResponse =
        withContext(Dispatchers.Main) {
            // Runs on Dispatchers.Main through withContext, unlike the IO-bound helpers around it.
            setCouponViewLogOnMain(couponViewLogList)
        }

    /**
     * クーポン閲覧ログ送信準備.
     *
     * @param couponId クーポンID
     * @param couponBrowseType クーポン閲覧種別
     * @param viewDatetime 閲覧日時
     */
    internal suspend fun logCouponView(couponId: Int,
                                       couponBrowseType: CouponBrowseType,
                                       viewDatetime: String = DatetimeUtil.now()) {
        // Takes one location reading per call. A null location passes null latitude and longitude
        // into toLocationString.
        val latestLocation = getLatestLocation()
        // Fields go in positional order: coupon ID, view time, browse type value, latitude,
        // longitude. The viewDatetime default, DatetimeUtil.now(), is evaluated at each call.
        val couponViewLog = CouponViewLog(couponId,
                                          viewDatetime,
                                          couponBrowseType.typeValue,
                                          latestLocation?.latitude.toLocationString(),
                                          latestLocation?.longitude.toLocationString()
        )
        // Sends a one-element list, so one view is one send.
        setCouponViewLog(listOf(couponViewLog))
    }

    /**
     * [setCouponViewLog] のラッパー.
     *
     * @param couponViewLogList クーポン閲覧ログ
     */
    internal suspend fun logCouponView(couponViewLogList: List<CouponViewLog>) {
        // Sends an already prepared batch as is, without reading a location.
        setCouponViewLog(couponViewLogList)
    }

    /**
     * クーポン閲覧ログを送信する.
     *
     * @param couponLogList クーポンログ
     * @param responseListener クーポンログ送信のコールバック
     */
    @JvmStatic
    fun sendCouponLog(couponLogList: List<CouponLog>,
                      responseListener: SendCouponLogResponseListener) {
        val scope = CoroutineScope(Dispatchers.Main)
        val handler = createCoroutineExceptionHandler(responseListener)
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // 2. クーポンログ準備
            val latestLocation = getLatestLocation()
            // Every log in the batch shares the single location read just above. Each entry takes
            // its time from logDateTime rather than from the current time.
            val couponViewLogList = couponLogList.map { couponLog ->
                CouponViewLog(couponLog.coupon.couponId,
                              couponLog.logDateTime.dateTimeString,
                              (couponLog.logType.typeValue),
                              latestLocation?.latitude.toLocationString(),
                              latestLocation?.longitude.toLocationString())
            }

            // 3. クーポンログ送信
            setCouponViewLog(couponViewLogList)

            // 4. コールバック：成功
            responseListener.onSuccess(Unit)
        }
    }

    /**********************************************************************************************/
    /*
     * クーポン利用 に関するパブリックメソッド
     */

    /**
     * クーポン使用 を IO スレッドで実行.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     *
     * @return 処理結果を表すResponse
     */
    internal suspend fun useCoupon(couponId: Int,
                                  couponType: CouponType,
                                  exchangeId: Int? = null,
                                  exchangeCode: String? = null,
                                  optionParams: Map<String, String>? = null) : UseCouponResponse =
        withContext(Dispatchers.IO) {
            // Delegates to useCouponCall with the arguments reordered as couponId, optionParams,
            // exchangeId, couponType, exchangeCode.
            useCouponCall(couponId, optionParams, exchangeId, couponType, exchangeCode)
        }

    /**
     * クーポン使用(消し込み) を実行.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     */
    private suspend inline fun useCouponCore(couponId: Int,
                                             couponType: CouponType,
                                             exchangeId: Int? = null,
                                             exchangeCode: String? = null,
                                             optionParams: Map<String, String>? = null) {
        // クーポン使用
        useCoupon(couponId, couponType, exchangeId, exchangeCode, optionParams)
    }

    /**
     * プライズクーポンを交換する.
     *
     * @param couponId クーポンID
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     */
    internal suspend fun exchangePrizeCoupon(couponId: Int,
                                             exchangeId: Int,
                                             exchangeCode: String? = null,
                                             optionParams: Map<String, String>? = null) {
        // A prize exchange is a use call with CouponType.PRIZE and a required exchangeId.
        useCoupon(couponId, CouponType.PRIZE, exchangeId, exchangeCode, optionParams)
    }

    /**
     * クーポンの使用を行う
     * @param couponUseInfo 使用対象のクーポン情報
     * @param exchangeCode ポップアップIDなどの指定
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun useCoupon(
        couponUseInfo: CouponUseInfo,
        exchangeCode: String? = null,
        optionalParameters: Map<String, String>?,
        responseListener: UseCouponResponseListener
    ) {
        val couponId = couponUseInfo.coupon.couponId
        // A coupon with no type cannot be used. The listener fails synchronously on the caller's
        // thread, before the module check and before any coroutine starts.
        val couponType = couponUseInfo.coupon.couponType ?: run {
            responseListener.onFailure(Exception("Unexpected!!"))
            return
        }

        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        // Anything thrown in this block, including a failed module check, goes to
        // coroutineExceptionHandler rather than to the caller.
        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // Positional, because with every name given the internal overload that takes
            // exchangeCode third would match as well.
            useCoupon(
                couponId,
                couponType,
                couponUseInfo.exchangeId,
                exchangeCode,
                optionalParameters)
            // Reached only if the use call returned without throwing; the UseCouponResponse is not
            // read.
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * Sends all targets in one useCouponMulti request. Options become UseCouponOption entries, and
     * a null map stays null.
     */
    private suspend fun useCoupons(
        targetIdList: List<UseCouponTargetId>,
        exchangeCode: String? = null,
        optionParams: Map<String, String>? = null
    ): UseCouponResponse = withContext(Dispatchers.IO) {
        // クーポン使用APIの実行
        val options = optionParams?.let { convert(it) }
        apiClient.useCouponMulti(
            request = UseCouponMultiRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,
                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,
                targetIdList = targetIdList,
                exchangeCode = exchangeCode,
                optionParams = options
            )
        )
    }

    private suspend fun useCouponsCore(
        targetIdList: List<UseCouponTargetId>,
        exchangeCode: String? = null,
        optionParams: Map<String, String>? = null
    ) {
        // Discards the response, so success is judged only by the absence of an exception.
        useCoupons(targetIdList, exchangeCode, optionParams)
    }

    /**
     * 複数クーポンの使用
     * @param couponUseInfoList 使用対象のクーポン情報のリスト
     * @param exchangeCode ポップアップIDなどの指定
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun useCoupons(
        couponUseInfoList: List<CouponUseInfo>,
        exchangeCode: String? = null,
        optionalParameters: Map<String, String>?,
        responseListener: UseCouponResponseListener
    ) {
        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // Each entry becomes a target according to its coupon type, and types convert does not
            // handle, or prize coupons without an exchangeId, are dropped. For example, [COMMON
            // coupon 5, PRIZE coupon 7 with no exchangeId] sends only coupon 5, and the call still
            // reports success.
            val targetIdList = couponUseInfoList.mapNotNull { convert(it) }
            // The call fails only when every entry was dropped, which includes an empty input
            // list. It then reports a generic exception and sends no request.
            if (targetIdList.isEmpty()) {
                responseListener.onFailure(Exception("Unexpected!!"))
                return@launch
            }
            useCouponsCore(
                targetIdList = targetIdList,
                exchangeCode = exchangeCode,
                optionParams = optionalParameters)
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * クーポン発券
     * @param trigger クーポン発券のトリガー
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun publishPrizeCoupon(
        trigger: CouponPublishTrigger,
        responseListener: PublishCouponResponseListener
    ) {
        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // Local copy of the lateinit client, read after the module check has passed.
            val apiClient = this@NautilusCoupon.apiClient

            // クーポン発行APIの実行
            val response = apiClient.publishPrizeCoupon(
                request = PublishPrizeCouponRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    publishTimingType = trigger.publishTriggerType.typeValue,
                    publishCode = trigger.codeText,
                    cardNo = trigger.cardNumber,
                    cardType = trigger.cardType,
                    couponIdList = trigger.couponIdList
                )
            )

            // 返却結果の変換
            val publishedCoupons = response.items?.map {
                // exchangeId is forced non-null, so a null value throws NullPointerException here.
                // The exception handler then reports it, and onSuccess is not called.
                PrizeCoupon(
                    exchangeId = it.exchangeId!!, // exchangeIdがnullになる返却はAPIとして想定していない
                    couponId = it.couponId,
                    couponManageTitle = it.couponManageTitle,
                    couponTitle = it.couponImageText,
                    couponText = it.couponText,
                    noticeText = it.noticeText,
                    publishStartDateTime = NautilusZonedDateTime(it.releaseDatetime),
                    publishEndDateTime = it.closeDatetime?.let { s -> NautilusZonedDateTime(s) },
                    useStartDateTime = it.useStartDatetime?.let { s -> NautilusZonedDateTime(s) },
                    useEndDateTime = it.useEndDatetime?.let { s -> NautilusZonedDateTime(s) },
                    barcodeText = it.barcode,
                    barcodeImageUrl = it.barcodeImagePath?.let { s -> Uri.parse(s) },
                    couponCode = it.couponCode,
                    maxSheet = it.maxSheet,
                    useType = it.useType?.let { typeValue -> CouponUseType.fromTypeValue(typeValue) },
                    useLimit = it.useLimit,
                    categoryIds = it.categoryIds,
                    sortNumber = it.sortNo,
                    searchWord = it.searchWord,
                    couponImages = it.couponImageList?.mapNotNull { model ->
                        // いずれかがnullの場合には利用不可能としてnullを返す
                        if (model.imagePath == null || model.aspectRatio == null || model.sortNo == null) return@mapNotNull null
                        CouponImage(
                            imageUrl = Uri.parse(model.imagePath),
                            aspectRatio = model.aspectRatio.toDouble(),
                            sortNumber = model.sortNo
                        )
                    },
                    couponUseDateTime = it.useDatetime?.let { s -> NautilusZonedDateTime(s) },
                    couponType = it.couponType?.let { typeValue -> CouponType.fromTypeValue(typeValue) },
                    isFavorited = it.flagFavorite,
                    useCount = it.useCount,
                    alias = it.alias
                )
            }

            // A response with null items reports an empty list, not a failure.
            responseListener.onSuccess(publishedCoupons ?: listOf())
        }
    }

    /**
     * Set by execInitialize. Reading it before then throws UninitializedPropertyAccessException,
     * so the readers below call checkModuleState first, which throws the module's own exception
     * instead.
     */
    internal lateinit var config: NautilusCouponConfig

    /**
     * クーポン利用可否を監視するための Observer
     * クーポンを登録するAPIからクーポンの利用可否を観察することができる
     */
    interface NautilusCouponUseValidObserver {
        /**
         * クーポンが有効期限を過ぎて利用不可になったことを通知する
         * @param coupon 利用不可になったクーポン
         */
        fun onCouponInvalid(coupon: Coupon)
    }

    /**
     * 利用期限の計算で使う日時の書式
     */
    private const val FIXED_PERIOD_FORMAT: String = "uuuu-MM-dd'T'HH:mm:ssXXX"

    /**
     * Maps a coupon ID to its expiry timer job and the observers to notify; there is at most one
     * entry, and so one job, per coupon ID. Each change replaces the observer list with a new list
     * rather than changing it in place.
     */
    internal val useValidTable =
        mutableMapOf<Int, Pair<Job, List<NautilusCouponUseValidObserver>>>()

    /**
     * [coupon]が使用済みで、現在日時が有効期限内であるかを返す
     */
    @JvmStatic
    fun isValidUsedCoupon(coupon: Coupon): Boolean {
        // An unused coupon has no expiry, so it is never a valid used coupon.
        if (coupon.couponUseDateTime == null) {
            return false
        }

        // This call runs checkModuleState(false) outside the try below, so before initialize it
        // throws instead of returning false.
        val couponValidEndDate = calculateUsedCouponValidEndDate(coupon)?.dateTimeString
            ?: return false
        // A null server time gives false. The end time itself counts as valid, since the test is
        // equal or before.
        return try {
            (NautilusServerTime.now()?.dateTimeString
                ?: return false).let { nowDateTime ->
                // 現在日時が有効期限内または有効期限ちょうどの場合有効とする
                nowDateTime.isEqual(couponValidEndDate) ||
                        nowDateTime.isBefore(couponValidEndDate)
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers Errors, so any failure while comparing counts as not
            // valid.
            false
        }
    }

    /**
     * [coupon]から仕様上の使用済みサービスクーポンの有効期限日時を計算する
     * [coupon]が使用済みサービスでない(有効期限日時が存在しない)場合nullを返却する
     */
    @JvmStatic
    fun calculateUsedCouponValidEndDate(coupon: Coupon): NautilusZonedDateTime? {
        // Lets RESTRICTED through, because the calculation only needs config; before initialize it
        // throws.
        checkModuleState(false)

        return coupon.couponUseDateTime?.let {
            // The branch depends only on the limit type set in config, not on the coupon.
            when (config.defaultUseLimitType) {
                // FIXED_HOUR passes the coupon's own useLimit to modifyDatetime as the hour,
                // falling back to config.defaultUseLimit when the coupon has none.
                UseLimitType.FIXED_HOUR -> (
                    it.dateTimeString.modifyDatetime(
                        hour = coupon.useLimit ?: config.defaultUseLimit,
                        minute = 0,
                        second = 0,
                        nanoSecond = 0
                    )
                ).convertNautilusZonedDateTime()
                // FIXED_PERIOD adds a fixed number of seconds: the use time in epoch milliseconds
                // plus defaultFixedPeriodUseLimit times 1000. A use time of 1,000,000 ms with a
                // limit of 3600 ends at 4,600,000 ms, which is formatted back with the same
                // pattern. A null formatted string gives a null result.
                UseLimitType.FIXED_PERIOD -> (it.dateTimeString.getEpochMilli(
                    FIXED_PERIOD_FORMAT,
                    Locale.JAPAN
                ) + config.defaultFixedPeriodUseLimit * 1000L)
                    .let { epochMillis ->
                        epochMillis.getDateTimeString(FIXED_PERIOD_FORMAT)
                    }
                    ?.let { validEndDateString ->
                        validEndDateString.convertNautilusZonedDateTime()
                    }
            }
        }
    }

    /**
     * 利用期限を計算します<br />
     * <b>設定値'ma_coupon_default_use_limit_type' に'fixed_hour' を指定した場合、MA2 BaaS API レスポンスの考慮が必要なため非推奨とします</b><br />
     *
     * @param useDatetime MA2 BaaS API から取得されたクーポンの利用時刻
     * @return [NautilusZonedDateTime] (利用期限の日時), 計算できなかった場合は null
     */
    @Deprecated("設定値'ma_coupon_default_use_limit_type' に'fixed_hour' を指定した場合、MA2 BaaS API レスポンスの考慮が必要なため",
        ReplaceWith("NautilusCoupon.calculateUsedCouponValidEndDate(coupon)"))
    @JvmStatic
    @Throws(NautilusDateTimeParseException::class)
    fun calculateUsedCouponValidEndDate(useDatetime: String?): NautilusZonedDateTime? {
        // Same calculation from a raw use-time string; a null string returns null.
        checkModuleState(false)
        return useDatetime?.let {
            when (config.defaultUseLimitType) {
                // Unlike the Coupon overload, FIXED_HOUR always uses config.defaultUseLimit,
                // because a bare string carries no per-coupon limit.
                UseLimitType.FIXED_HOUR -> (
                    it.modifyDatetime(
                        hour = config.defaultUseLimit,
                        minute = 0,
                        second = 0,
                        nanoSecond = 0
                    )
                ).convertNautilusZonedDateTime()
                // Same epoch-millisecond arithmetic as the Coupon overload.
                UseLimitType.FIXED_PERIOD -> (it.getEpochMilli(
                    FIXED_PERIOD_FORMAT, Locale.JAPAN) + config.defaultFixedPeriodUseLimit * 1000L)
                    .let { epochMillis ->
                        epochMillis.getDateTimeString(FIXED_PERIOD_FORMAT)
                    }
                    ?.let { validEndDateString ->
                        validEndDateString.convertNautilusZonedDateTime()
                    }
            }
        }
    }

    /**
     * [coupon]から使用済みサービスクーポンの有効期間(秒)を現在日時から計算する
     * [coupon]が使用済みサービスでない(有効期限日時が存在しない)場合や、有効期限を過ぎている場合はInt.MIN_VALUEを返却する
     */
    @JvmStatic
    fun calculateUsedCouponValidDurationFromNow(coupon: Coupon): Int {
        checkModuleState(false)

        // Int.MIN_VALUE means no remaining time. It is returned for an unused coupon, a missing
        // end date, a null server time, an end already passed, or a failure inside the try.
        if (coupon.couponUseDateTime == null) {
            return Int.MIN_VALUE
        }

        val validEndDateTimeString = calculateUsedCouponValidEndDate(coupon)?.dateTimeString
            ?: return Int.MIN_VALUE
        // This parse runs outside the try, so any exception it raises propagates instead of
        // returning Int.MIN_VALUE.
        return validEndDateTimeString.getEpochMilli(
            FIXED_PERIOD_FORMAT, Locale.JAPAN).let { validEndEpochMillis ->
            try {
                // Remaining milliseconds are truncated to whole seconds: 90,500 ms gives 90, while
                // 0 or any negative difference gives Int.MIN_VALUE. The return inside let leaves
                // the whole function.
                NautilusServerTime.now()?.dateTimeString?.let { nowDateTimeString ->
                    (validEndEpochMillis -
                            nowDateTimeString.getEpochMilli(
                                FIXED_PERIOD_FORMAT,
                                Locale.JAPAN
                            ))
                        .let { validDurationMillis ->
                            if (validDurationMillis > 0) {
                                // milliseconds to seconds
                                return (validDurationMillis / 1000).toInt()
                            }
                            Int.MIN_VALUE
                        }
                } ?: Int.MIN_VALUE
            } catch (e: Throwable) {
                // Same catch-all as isValidUsedCoupon, here returning the Int.MIN_VALUE value.
                Int.MIN_VALUE
            }
        }
    }

    /**
     * クーポンの利用可否を監視するためのObserverを登録
     *
     * @see unregisterCouponUseValidObserver
     */
    @JvmStatic
    fun registerCouponUseValidObserver(
        coupon: Coupon,
        observer: NautilusCouponUseValidObserver
    ): Boolean {
        checkModuleState(false)

        // Computed first. The durationToInvalid > 0 test below also rules out Int.MIN_VALUE.
        val durationToInvalid = calculateUsedCouponValidDurationFromNow(coupon)
        // Registration is refused with false unless the coupon is used, still valid, and has at
        // least one whole second left.
        if (!(isValidUsedCoupon(coupon) && durationToInvalid > 0)) {
            return false
        }

        val couponId = coupon.couponId
        val observerPair = useValidTable[couponId]
        // The first observer for a coupon starts the single timer; later observers only join the
        // list.
        if (observerPair == null) {
            // Launched on its own unstored Default scope, so the only way to cancel it is the Job
            // kept in useValidTable.
            val job: Job = CoroutineScope(Job() + Dispatchers.Default).launch {
                // Waits one second past the computed remaining time: a duration of 90 s delays
                // 91,000 ms, so the notice comes after the computed end.
                delay((durationToInvalid + 1) * 1000L)
                withContext(Dispatchers.Main) {
                    // Reads the table when the timer fires, so observers added after it started
                    // are notified and removed ones are not. The callbacks run on Main.
                    useValidTable[couponId]?.second?.forEach { it.onCouponInvalid(coupon) }
                }
                // Clears the entry after notifying, so a later registration for the same coupon
                // starts a fresh timer.
                useValidTable.remove(couponId)
            }
            // Stored right after launch. The job's first read of the table comes only after its
            // delay, which is at least two seconds.
            useValidTable[couponId] =
                Pair(job, listOf(observer))
            job.start()
        } else {
            // Appends to a new list, and the timer keeps its original deadline. The same observer
            // added twice is listed, and notified, twice.
            useValidTable[couponId] = observerPair
                .copy(second = buildList {
                    addAll(observerPair.second)
                    add(observer)
                })
        }

        return true
    }

    /**
     * 指定したObserverをクーポンの利用監視対象から削除する
     * 当該クーポンに登録されている全ObserverがUnregisterされた際、監視用処理をJob Cancellする
     */
    @JvmStatic
    fun unregisterCouponUseValidObserver(
        coupon: Coupon,
        observer: NautilusCouponUseValidObserver,
    ) {
        checkModuleState(false)

        val couponId = coupon.couponId
        // A coupon with no entry is ignored.
        val observerPair = useValidTable[couponId] ?: return
        // Removes every entry equal to observer, so duplicates registered earlier all go at once.
        useValidTable[couponId] = observerPair.copy(
            second = observerPair.second.filter { it != observer }
        )
        // When no observers remain, the coupon-level unregister cancels the timer and removes the
        // entry.
        if (true == useValidTable[couponId]?.second.isNullOrEmpty()) {
            unregisterCouponUseValidObserver(coupon)
        }
    }

    /**
     * 該当クーポンの利用有効性監視を解除する
     */
    @JvmStatic
    fun unregisterCouponUseValidObserver(coupon: Coupon) {
        checkModuleState(false)

        val couponId = coupon.couponId
        val observerPair = useValidTable[couponId]
        // Cancelling the job stops its pending delay, so no callback fires. Removing the entry
        // lets the next registration start over.
        if (observerPair != null) {
            observerPair.first.cancel()
            useValidTable.remove(couponId)
        }
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (CouponApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * [MaBaasApiInvalidStatusCodeException]に[CouponApiCommonErrorResponse]が含まれる場合は
     * [CouponApiError]を作成して[onApiProcessFailure]に渡し、それ以外は[onFailure]に渡す
     */
    @JvmSynthetic
    internal fun Throwable.parseError(
        onApiProcessFailure: (CouponApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Only MaBaasApiInvalidStatusCodeException carries an errorResponse; any other throwable
        // yields null here.
        val errorResponse = (this as? MaBaasApiInvalidStatusCodeException)?.errorResponse
        if (errorResponse is CouponApiCommonErrorResponse) {
            // An API error body becomes CouponApiError: the date string is wrapped in
            // NautilusZonedDateTime, and the numeric code is mapped through
            // NautilusErrorCode.fromValue and also kept as text.
            onApiProcessFailure(
                CouponApiError(
                    date = errorResponse.date.let { dateTime ->
                        NautilusZonedDateTime(dateTime)
                    },
                    errorMessage = errorResponse.errorMessage,
                    errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
                    errorCodeString = errorResponse.errorCode.toString(),
                    pId = errorResponse.pId
                )
            )
            // An API error goes only to onApiProcessFailure, never to onFailure as well.
            return
        }
        // Exceptions pass through unchanged. Other throwables, such as Errors, are replaced with a
        // generic Exception, so onFailure always receives an Exception.
        when (this) {
            is Exception -> {
                onFailure(this)
            }
            else -> {
                onFailure(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * Fixed name of this module's configuration file, reported through NautilusModule.
     */
    override val configFileName: String get() = "moduleapps-coupon.json"

    /***
     *  クーポン一覧取得
     ***/
    interface CouponListResponseListener: BaseCouponResponseListener<List<Coupon>>

    /***
     *  クーポン一覧総数取得
     ***/
    interface CouponCountResponseListener: BaseCouponResponseListener<Int>

    /***
     *  クーポンカテゴリー一覧取得
     ***/
    interface CategoryListResponseListener: BaseCouponResponseListener<List<CouponCategory>>

    /***
     *  クーポンお気に入り更新
     ***/
    interface UpdateFavoriteResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポン使用
     ***/
    interface UseCouponResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポンログ送信
     ***/
    interface SendCouponLogResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポン配布
     ***/
    interface PublishCouponResponseListener: BaseCouponResponseListener<List<PrizeCoupon>>

    /**
     * Explicit overrides that read through appDelegate on every access, so they reflect
     * NautilusApp's current values. They take precedence over the class-level NautilusCore
     * delegation.
     */
    override val nautilusConfig get() = appDelegate.nautilusConfig
    override val nautilusAppInfo get() = appDelegate.nautilusAppInfo
    override val nautilusDeviceInfo get() = appDelegate.nautilusDeviceInfo
    override val applicationContext get() = appDelegate.applicationContext
    override val nautilusApiKey get() = appDelegate.nautilusApiKey
    override val shopAccountAppId get() = appDelegate.shopAccountAppId
    override val cryptographyUtil get() = appDelegate.cryptographyUtil
    override val nautilusLogLevel get() = appDelegate.nautilusLogLevel
    /**
     * Reads and writes go straight to NautilusApp, so this listener is shared with everything else
     * that uses it there.
     */
    override var nautilusGlobalEventListener
        get() = appDelegate.nautilusGlobalEventListener
        set(value) {
            appDelegate.nautilusGlobalEventListener = value
        }
    /**
     * cId and pId are read from NautilusIdentify on every access, and each request built in this
     * object includes them.
     */
    private val identifyDelegate: NautilusIdentify = NautilusIdentify
    override val cId get() = identifyDelegate.cId
    override val pId get() = identifyDelegate.pId

    /**
     * Asks NautilusApp for the latest location, through the feeder interface, each time it is
     * read.
     */
    internal val latestLocation get() = (NautilusApp as NautilusLatestLocationFeeder).getLatestLocation()

    /**
     * Activity and app lifecycle callbacks required by the module interface. Every one is empty,
     * so this module takes no action on lifecycle changes.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Wraps the listener in a CouponExceptionHandler. Each public launch passes it as a context
     * element, so an exception thrown inside the coroutine goes to that handler instead of the
     * thread's default handler.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseCouponResponseListener<T>): CoroutineExceptionHandler {
        return CouponExceptionHandler(responseListener)
    }

    /**
     * Builds a public Coupon from an API item. Only NumberFormatException is caught and turned
     * into null, which callers drop with mapNotNull; any other exception propagates.
     */
    internal fun convert(response: CouponApiCommonCouponNormalResponse): Coupon? {
        return try {
            Coupon(
                    couponId = response.couponId,
                    couponManageTitle = response.couponManageTitle.orEmpty(),
                    couponTitle = response.couponImageText,
                    couponText = response.couponText,
                    noticeText = response.noticeText,
                    publishStartDateTime = NautilusZonedDateTime(response.releaseDatetime.orEmpty()),
                    publishEndDateTime = (response.closeDatetime?.let { NautilusZonedDateTime(it) }),
                    useStartDateTime = (response.useStartDatetime?.let { NautilusZonedDateTime(it) }),
                    useEndDateTime = (response.useEndDatetime?.let { NautilusZonedDateTime(it) }),
                    barcodeText = response.barcode,
                    barcodeImageUrl = (response.barcodeImagePath?.let { Uri.parse(it) }),
                    couponCode = response.couponCode,
                    maxSheet = response.maxSheet,
                    useType = response.useType?.let{ CouponUseType.fromTypeValue(it) },
                    useLimit = response.useLimit,
                    categoryIds = response.categoryIds,
                    sortNumber = response.sortNo,
                    searchWord = response.searchWord,
                    couponImages = (response.couponImageList?.mapNotNull{
                        // Images missing a path, an aspect ratio or a sort number are skipped, as
                        // in publishPrizeCoupon.
                        if (it.imagePath == null || it.aspectRatio == null || it.sortNo == null) {
                            null
                        } else {
                            CouponImage(Uri.parse(it.imagePath), it.aspectRatio.toDouble(), it.sortNo)
                        }
                    }),
                    couponUseDateTime = (response.useDatetime?.let { NautilusZonedDateTime(it) }),
                    couponType = response.couponType?.let { CouponType.fromTypeValue(it) },
                    isFavorited = response.flagFavorite,
                    useCount = response.useCount,
                    alias = response.alias,
                    exchangeId = response.exchangeId
            )
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Field-for-field copy; the only rename is sortNo to sortNumber.
     */
    private fun convert(category: Category): CouponCategory {
        return CouponCategory(
            categoryId = category.categoryId,
            parentCategoryId = category.parentCategoryId,
            hierarchy = category.hierarchy,
            categoryName = category.categoryName,
            sortNumber = category.sortNo,
            alias = category.alias
        )
    }

    /**
     * Chooses the target factory by coupon type. A PRIZE entry needs an exchangeId, so one without
     * it returns null, just as a null or unlisted type does.
     */
    private fun convert(info: CouponUseInfo): UseCouponTargetId? {
        return when (info.coupon.couponType) {
            CouponType.COMMON -> UseCouponTargetId.createUseCommonCouponTargetId(info.coupon.couponId, CouponType.COMMON)
            CouponType.PRIVATE -> UseCouponTargetId.createUsePrivateCouponTargetId(info.coupon.couponId, CouponType.PRIVATE)
            CouponType.FAVORITE_SHOP -> UseCouponTargetId.createUseFavoriteShopCouponTargetId(info.coupon.couponId, CouponType.FAVORITE_SHOP)
            CouponType.PRIZE -> {
                info.exchangeId?.let { UseCouponTargetId.createUsePrizeCouponTargetId(info.coupon.couponId, it, CouponType.PRIZE) }
            }
            else -> null
        }
    }

    /**
     * Keeps the input order of the sort keys, turning each into one CouponSort made of an API key
     * name and a direction.
     */
    internal fun convert(sortKeys: List<CouponSortKey>): List<CouponSort> {
        return sortKeys.map {
            val sortKeyName = convertSortKeyName(it)
            val sortType = convertSortType(it)
            CouponSort.createCouponSort(sortKeyName, sortType)}
    }

    /**
     * Pairs each coupon ID with its exchange ID to form the prize filter.
     */
    internal fun convertPrizeCouponId(couponIds: List<NautilusCouponIdInfo>): List<CouponId> = couponIds.map {
        CouponId(it.couponId, it.exchangeId)
    }

    /**
     * Has no else branch, so a new KeyName value must be mapped here before this compiles.
     */
    private fun convertSortKeyName(sortKey: CouponSortKey): SortKeyName {
        return when (sortKey.keyName) {
            CouponSortKey.KeyName.PUBLISH_START_DATE_TIME -> SortKeyName.RELEASE_DATETIME
            CouponSortKey.KeyName.PUBLISH_END_DATE_TIME -> SortKeyName.CLOSE_DATETIME
            CouponSortKey.KeyName.USE_START_DATE_TIME -> SortKeyName.USE_START_DATETIME
            CouponSortKey.KeyName.USE_END_DATE_TIME -> SortKeyName.USE_END_DATETIME
            CouponSortKey.KeyName.SORT_NUMBER -> SortKeyName.SORT_NO
        }
    }

    /**
     * Exhaustive over Order in the same way; ASCENDING maps to ASC and DESCENDING to DESC.
     */
    private fun convertSortType(sortKey: CouponSortKey): SortType {
        return when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> SortType.ASC
            CouponSortKey.Order.DESCENDING -> SortType.DESC
        }
    }

    /**
     * One UseCouponOption per map entry, in the map's iteration order; an empty map gives an empty
     * list.
     */
    internal fun convert(optionMap: Map<String, String>): List<UseCouponOption> {
        return optionMap.map { (key, value) -> UseCouponOption(key, value) }
    }

    /**
     * Overload taking exchangeCode before exchangeId, which it reorders for the IO overload. Both
     * take the same parameter types in a different order, so positional calls must follow the
     * intended order.
     */
    internal suspend fun useCoupon(couponId: Int, couponType: CouponType, exchangeCode: String?, optionParams: Map<String, String>?, exchangeId: Int?) {
        useCoupon(couponId, couponType, exchangeId, exchangeCode, optionParams)
    }

    /***
     *  クーポン使用
     *
     *  @param couponUseInfo クーポン使用対象クーポン情報
     *  @param map クーポン使用時に保存する任意情報
     *  @param responseListener 結果を返す使用クーポンレスポンスリスナー
     */
    @JvmStatic
    fun useCoupon(couponUseInfo: CouponUseInfo, map: Map<String, String>?, responseListener: UseCouponResponseListener) {
        // Named arguments select the overload that takes an exchange code, leaving it at its default
        useCoupon(couponUseInfo, optionalParameters = map, responseListener = responseListener)
    }

    /***
     * クーポン一括使用
     *
     *  @param couponUseInfoList クーポン使用対象クーポン情報一覧
     *  @param map クーポン使用時に保存する任意情報
     *  @param responseListener 結果を返す使用クーポンレスポンスリスナー
     */
    @JvmStatic
    fun useCoupons(couponUseInfoList: List<CouponUseInfo>, map: Map<String, String>?, responseListener: UseCouponResponseListener) {
        // Named arguments select the overload that takes an exchange code, leaving it at its default
        useCoupons(couponUseInfoList, optionalParameters = map, responseListener = responseListener)
    }

}
