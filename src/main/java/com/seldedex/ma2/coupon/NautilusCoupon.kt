package com.seldedex.ma2.coupon

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.coupon.api.CategoryListRequest
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.CouponApiClientImpl
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.view.CategoryForView
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

object NautilusCoupon : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify,
    NautilusEventSender, NautilusLatestLocationFeeder by NautilusApp {
    internal lateinit var config: NautilusCouponConfig
    val router = NautilusCouponRouter()
    private val initializeMutex: Mutex = Mutex()
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED
    private val sendEventScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Branch order matters: an unavailable identify module wins even before initialization, and
     * SUCCESS needs identify, an active config and server time all at SUCCESS; anything else is
     * RESTRICTED.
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

    internal lateinit var apiClient: CouponApiClient
    /**
     * Read in milliseconds from resources once, when the object is first accessed.
     */
    internal val waitingForRetry = applicationContext.resources.getInteger(R.integer.coupon_api_timer_waiting_mils).toLong()
    //couponId => (Job(CountDown), listeners:NautilusCouponUseValidObserver)
    internal val useValidTable = mutableMapOf<Int, Pair<Job,MutableList<NautilusCouponUseValidObserver>>>()

    override suspend fun initialize() {
        execInitialize()
    }

    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            // The mutex keeps concurrent calls from building the client twice or reading a
            // half-set status.
            initializeMutex.withLock {
                if (!NautilusApp.initialized) {
                    // Reset so that a failed attempt leaves the module reported as uninitialized.
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusCoupon:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }
                // This runs on every call, including repeated ones after success.
                NautilusApp.addModule(this@NautilusCoupon)
                // A repeat call keeps the existing config and client untouched.
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                } else {
                    config = NautilusCouponConfig(NautilusConfig)
                    NetworkUtil.setLogLevel(nautilusLogLevel)
                    apiClient = CouponApiClientImpl(
                        apiKey = nautilusApiKey,
                        environment = nautilusConfig.environment,
                        appInfo = nautilusAppInfo,
                        okHttpClient = NetworkUtil.okHttpClient(
                            NetworkClientSettings(
                                responseBodyTimeoutTime = config.networkTimeoutTime
                            )
                        )
                    )
                    NautilusApp.addEventSender(this@NautilusCoupon)
                    // Set last, so a SUCCESS status implies config and apiClient are already
                    // assigned.
                    _moduleStatus = NautilusModuleStatus.SUCCESS
                }
            }
        }
    }

    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        sendEventScope.launch {
            Plank.d("sendNautilusEvent:$eventType")
        }
    }

    /**
     * Pass false to let a RESTRICTED module through; uninitialized and unavailable states always
     * throw.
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
     * Fails only through cancellation; each failed request is retried.
     */
    internal suspend fun getCategoryList(): List<CategoryForView> = withContext(Dispatchers.IO) {
            val list = mutableListOf<CategoryForView>()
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
                true
            }
            // A response with null items adds nothing, so the result can be empty.
            getCategoryListFlow.collect { response ->
                response.items?.forEach {
                    list.add(CategoryForView(it.convert()))
                }
            }
            return@withContext list
        }

    @JvmStatic
    fun getCouponCategoryList(
        responseListener: CategoryListResponseListener
    ){
        // Runs on the main thread, so the listener is called there; a state check failure is
        // thrown into the exception handler instead of reaching onSuccess.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // With the default argument, a RESTRICTED module is rejected here as well.
            checkModuleState()
            val request = CategoryListRequest(
                nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,
                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId
            )
            responseListener.onSuccess(
                apiClient.getCategoryList(
                    request
                ).items?.map {
                    it.convert()
                } ?: emptyList<CouponCategory>()
            )
        }
    }

    interface BaseCouponResponseListener<T> {
        fun onSuccess(result: T)
        // Illegal coupon request or has unknown client error.
        fun onApiProcessFailure(error: CouponApiError)
        fun onFailure(exception: Exception)
    }
    interface CategoryListResponseListener: BaseCouponResponseListener<List<CouponCategory>>

    @JvmStatic
    fun setActionHandler(handler: NautilusCouponActionHandler) {
        actionHandler = handler
    }

    interface NautilusCouponUseValidObserver {
        fun onCouponInvalid(coupon: Coupon)
    }
    private const val USED_COUPON_VALID_DURATION_DELAY_SECOND = 1
    private const val MILLI_SECOND = 1000L
    /**
     * Written only through setActionHandler; stays null until then.
     */
    internal var actionHandler: NautilusCouponActionHandler? = null
        private set
}
