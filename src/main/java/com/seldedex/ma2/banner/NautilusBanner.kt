/*
 * Runs the banner feature as one process-wide singleton that must be initialized after NautilusApp
 * and before any banner call. Once initialized, it holds the parsed module config and an API
 * client. Its public callback methods each start a coroutine on the IO dispatcher. Inside it they
 * check module state, call the client or a package-level helper, and pass the result to a
 * listener. A shared coroutine exception handler turns every failure into onApiProcessFailure or
 * onFailure. Banner action logs are queued as JSON under one storage key. They are sent once ten
 * pile up, or when any activity resumes, and are written back whenever a send fails.
 */
package com.seldedex.ma2.banner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.seldedex.ma2.banner.api.BannerActionLog
import com.seldedex.ma2.banner.api.BannerApiClient
import com.seldedex.ma2.banner.api.BannerApiClientImpl
import com.seldedex.ma2.banner.api.BannerApiCommonErrorResponse
import com.seldedex.ma2.banner.api.Category
import com.seldedex.ma2.banner.api.CategoryListRequest
import com.seldedex.ma2.banner.config.NautilusBannerConfig
import com.seldedex.ma2.banner.view.NautilusBannerCarouselView
import com.seldedex.ma2.banner.view.NautilusBannerListView
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppConfig
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusDeviceInfo
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusGlobalEventListener
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Most core properties below simply read NautilusApp or NautilusIdentify, and the location-feeder
 * members are forwarded to NautilusApp by delegation, so this object keeps no copy of that state.
 */
object NautilusBanner : NautilusModule, NautilusCore,
    NautilusIdentifyModule, NautilusEventSender,
    NautilusLatestLocationFeeder by NautilusApp {

    override val configFileName = "moduleapps-banner.json"

    /**
     * Serializes execInitialize, so two concurrent initialize calls cannot both build a client;
     * the second one finds SUCCESS and returns early.
     */
    private val initializeMutex: Mutex = Mutex()
    /**
     * Raw local state, written only by execInitialize; callers should read moduleStatus, which
     * also takes NautilusIdentify and NautilusConfig.isActive into account.
     */
    private var _moduleStatus: NautilusModuleStatus =
        NautilusModuleStatus.UNINITIALIZED

    /**
     * Each public call ends in onSuccess or one of the two failure callbacks. Callbacks may run on
     * an IO-dispatcher thread, or synchronously on the caller's thread for the offline and no-send
     * paths of storeBannerActionLog and flushBannerActionLog.
     */
    interface BaseBannerResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: BannerApiError)
    }

    interface BannerListResponseListener : BaseBannerResponseListener<List<Banner>>

    interface CategoryListResponseListener : BaseBannerResponseListener<List<BannerCategory>>

    interface SendBannerLogResponseListener : BaseBannerResponseListener<Unit>

    /**
     * Assigned only in execInitialize; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusBannerConfig

    /**
     * Assigned only in execInitialize; public calls reach it only after checkModuleState has
     * passed.
     */
    internal lateinit var apiClient: BannerApiClient

    /**
     * Work runs on IO under the mutex. Status becomes SUCCESS only after config, log level, client
     * and event-sender registration have all completed.
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            this@NautilusBanner.initializeMutex.withLock {
                // Without NautilusApp there is no API key, config or storage to build on, so
                // initialization resets the status and throws instead.
                if (!NautilusApp.initialized) {
                    this@NautilusBanner._moduleStatus =
                        NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException(
                        "NautilusBanner:NautilusApp is not initialized in " +
                            "this process. call \"NautilusApp.initialize(Context, " +
                            "NautilusConfig)\" first in Application.onCreate().}"
                    )
                } else {
                    // This runs on every call that passes the NautilusApp check, including repeat
                    // calls that abort just below.
                    NautilusApp.addModule(this@NautilusBanner)
                }

                // 既にinitialize済みの場合abort
                if (this@NautilusBanner._moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withContext
                }

                // config設定
                this@NautilusBanner.config = NautilusBannerConfig(NautilusConfig)

                // set LogLevel for util
                NetworkUtil.setLogLevel(this@NautilusBanner.nautilusLogLevel)

                // BannerApiClient初期化
                this@NautilusBanner.apiClient = BannerApiClientImpl(
                    this@NautilusBanner.nautilusApiKey,
                    this@NautilusBanner.nautilusConfig.environment,
                    this@NautilusBanner.nautilusAppInfo,
                    NetworkUtil.okHttpClient(
                        NetworkClientSettings(
                            this@NautilusBanner.config.networkTimeoutTime
                        )
                    )
                )

                // add EventSender
                NautilusApp.addEventSender(this@NautilusBanner)

                // Set last, so an exception in any earlier step leaves the status unchanged
                // (UNINITIALIZED on a first run) and a later initialize call retries everything.
                this@NautilusBanner._moduleStatus =
                    NautilusModuleStatus.SUCCESS
            }
        }
    }

    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * Identify being UNAVAILABLE wins even over a local UNINITIALIZED. For example, local SUCCESS
     * with Identify SUCCESS but isActive false gives RESTRICTED. Local SUCCESS with Identify still
     * UNINITIALIZED also gives RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() {
            // NautilusIdentifyの状態がUNAVAILABLEの場合にBanner本体もUNAVAILABLEにする
            return when {
                NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE ->
                    NautilusModuleStatus.UNAVAILABLE

                _moduleStatus == NautilusModuleStatus.UNINITIALIZED ->
                    NautilusModuleStatus.UNINITIALIZED

                NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS
                        && NautilusConfig.isActive ->
                    NautilusModuleStatus.SUCCESS

                else -> NautilusModuleStatus.RESTRICTED
            }
        }

    override val applicationContext: Context
        get() = NautilusApp.applicationContext

    override val nautilusAppInfo: NautilusAppInfo
        get() = NautilusApp.nautilusAppInfo

    override val nautilusDeviceInfo: NautilusDeviceInfo
        get() = NautilusApp.nautilusDeviceInfo

    override val nautilusApiKey: String
        get() = NautilusApp.nautilusApiKey

    override val cryptographyUtil: CoreCryptographyUtil
        get() = NautilusApp.cryptographyUtil

    override val shopAccountAppId: Int
        get() = NautilusApp.shopAccountAppId

    /**
     * Comes from NautilusIdentify and may be null, while pId is always non-null; both are sent in
     * category requests.
     */
    override val cId: String?
        get() = NautilusIdentify.cId

    override val pId: String
        get() = NautilusIdentify.pId

    override val nautilusConfig: NautilusAppConfig
        get() = NautilusApp.nautilusConfig

    override val nautilusLogLevel: LogLevel
        get() = NautilusApp.nautilusLogLevel

    /**
     * The empty listener discards the result, but putBackOnFailure still writes the logs back to
     * storage if the send fails.
     */
    override fun onActivityResumed(activity: Activity) {
        //ForegroundイベントのタイミングでBannerActionLogをflushする。
        flushBannerActionLog(object : SendBannerLogResponseListener {
            override fun onSuccess(result: Unit) {}
            override fun onFailure(exception: Exception) {}
            override fun onApiProcessFailure(error: BannerApiError) {}
        })
    }

    // 未処理ライフサイクルメソッド
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onPause() {}
    override fun onResume() {}

    /**
     * NautilusBanner経由で送信されるコールバックを設定する
     *
     * コールバックを設定したくない場合は null を渡す
     * see: [NautilusGlobalEventListener]
     */

    override var nautilusGlobalEventListener: NautilusGlobalEventListener?
        get() = NautilusApp.nautilusGlobalEventListener
        set(nautilusGlobalEventListener) {
            // The listener lives on NautilusApp, so setting it here replaces the one any other
            // reader of NautilusApp.nautilusGlobalEventListener sees.
            NautilusApp.nautilusGlobalEventListener = nautilusGlobalEventListener
        }

    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        CoroutineScope(Dispatchers.IO).launch {
            Plank.d("sendNautilusEvent : $eventType")
        }
    }

    /**
     * SUCCESS passes silently. RESTRICTED throws only when checkRestricted is true, so passing
     * false lets calls go through while the module is restricted.
     */
    internal fun checkModuleState(checkRestricted: Boolean = true) {
        when (this.moduleStatus) {
            // 未初期化時はNautilusUninitializedExceptionを発生させる
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(this::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE ->
                throw NautilusUnavailableException(this::class.simpleName)
            NautilusModuleStatus.RESTRICTED ->
                if (checkRestricted) {
                    throw NautilusIllegalStateException(this::class.simpleName)
                }
            else -> null
        }
    }

    /**
     * Level ERROR makes any call a compile error; the body still forwards to the overload that
     * takes a Context, using the application context.
     */
    @Deprecated(
        message = "NautilusBannerViewActionListener 未設定時にブラウザ起動ができないため",
        replaceWith = ReplaceWith("NautilusBanner.getBannerCarouselView(requireContext())"),
        level = DeprecationLevel.ERROR
    )
    suspend fun getBannerCarouselView(): NautilusBannerCarouselView =
        getBannerCarouselView(applicationContext)

    /**
     * Constructs the view on the main dispatcher, so it can be called from any coroutine.
     */
    suspend fun getBannerCarouselView(context: Context): NautilusBannerCarouselView {
        return withContext(Dispatchers.Main) {
            return@withContext NautilusBannerCarouselView(
                context
            )
        }
    }

    @Deprecated(
        message = "NautilusBannerViewActionListener 未設定時にブラウザ起動ができないため",
        replaceWith = ReplaceWith("NautilusBanner.getBannerListView(requireContext())"),
        level = DeprecationLevel.ERROR
    )
    suspend fun getBannerListView(): NautilusBannerListView =
        getBannerListView(applicationContext)

    suspend fun getBannerListView(context: Context): NautilusBannerListView {
        return withContext(Dispatchers.Main) {
            return@withContext NautilusBannerListView(
                context
            )
        }
    }

    /**
     * Delegates to the package-level loadBannerList on IO; no module-state check is made here.
     */
    internal suspend fun getBannerList(
        categoryId: Int?
    ): List<Banner> = withContext(Dispatchers.IO) {
        return@withContext loadBannerList(categoryId)
    }

    /**
     * The default timestamp is taken when the call is made. The qualified name selects the
     * package-level function, whose parameters take the datetime before the action type.
     */
    internal suspend fun logActionBanner(
        bannerId: Int,
        actionType: BannerActionType,
        actionDatetime: String = DatetimeUtil.now()
    ) {
        withContext(Dispatchers.IO) {
            com.seldedex.ma2.banner.logActionBanner(bannerId, actionDatetime, actionType)
        }
    }

    internal suspend fun logActionBanner(
        bannerActionLogList: List<BannerActionLog>
    ) {
        withContext(Dispatchers.IO) {
            sendBannerActionLogs(bannerActionLogList)
        }
    }

    /**
     * checkModuleState runs inside the coroutine, so its exceptions reach the listener through the
     * exception handler rather than the caller. An exception thrown by onSuccess itself also ends
     * up in onFailure.
     */
    @JvmStatic
    fun getBannerList(categoryId: Int?, responseListener: BannerListResponseListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val result = getBannerList(categoryId)
            responseListener.onSuccess(result)
        }
    }

    @JvmStatic
    fun getBannerCategoryList(
        responseListener: CategoryListResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The request is built from the app info and identity values read when the coroutine
            // runs.
            apiClient.getCategoryList(
                CategoryListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    shopAccountAppId = shopAccountAppId,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    cId = cId,
                    pId = pId
                )
            ).let {
                // A null items field is reported as an empty list, not as a failure.
                val result = it.items?.map { category ->
                    convert(category)
                } ?: emptyList()
                responseListener.onSuccess(result)
            }
        }
    }

    @JvmStatic
    fun sendBannerLog(
        bannerLogList: List<BannerLog>,
        responseListener: SendBannerLogResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // If the deferred send throws, the failure cancels this coroutine and reaches the
            // handler, so onSuccess is called only after a send that completed without an
            // exception.
            val result = async { sendBannerLogDeferredResult(bannerLogList) }
            result.await()
            responseListener.onSuccess(Unit)
        }
    }

    @Synchronized
    @JvmStatic
    fun storeBannerActionLog(
        bannerLog: BannerLog,
        responseListener: SendBannerLogResponseListener
    ) {
            var bannerLogList = getUnsentBannerActionLogList().toMutableList()
            removeUnsentBannerActionLogList()
            bannerLogList.add(bannerLog)
            if (!NetworkUtil.isOnline(applicationContext)) {
                putUnsentBannerActionLogList(bannerLogList)
                responseListener.onFailure(UnknownHostException(this::class.simpleName))
            } else {
                when {
                    bannerLogList.size < SEND_BANNER_ACTION_LOG_LIMIT_COUNT ->
                        {
                            putUnsentBannerActionLogList(bannerLogList)
                            responseListener.onSuccess(Unit)
                        }
                    else -> sendBannerLog(bannerLogList, putBackOnFailure(bannerLogList, responseListener))
                }
            }
    }

    @Synchronized
    @JvmStatic
    fun flushBannerActionLog(
        responseListener: SendBannerLogResponseListener
    ) {
        // Taking and removing the queue together means a concurrent store call during the send
        // starts a fresh queue rather than resending these logs.
        var bannerLogList = getUnsentBannerActionLogList()
        removeUnsentBannerActionLogList()
        if (!NetworkUtil.isOnline(applicationContext)) {
            putUnsentBannerActionLogList(bannerLogList)
            responseListener.onFailure(UnknownHostException(this::class.simpleName))
        } else {
            when {
                // With nothing queued, the call succeeds without any network request.
                bannerLogList.isEmpty() ->
                    responseListener.onSuccess(Unit)
                else -> sendBannerLog(bannerLogList, putBackOnFailure(bannerLogList, responseListener))
            }
        }
    }

    /**
     * The logs were removed from storage before sending, so a failed send writes them back.
     */
    private fun putBackOnFailure(
        bannerLogList: List<BannerLog>,
        responseListener: SendBannerLogResponseListener
    ): SendBannerLogResponseListener = object : SendBannerLogResponseListener {
        override fun onSuccess(result: Unit) = responseListener.onSuccess(result)
        override fun onFailure(exception: Exception) {
            // putUnsentBannerActionLogList puts this batch ahead of any logs stored while the send
            // was running, so the returned logs keep their place at the front.
            putUnsentBannerActionLogList(bannerLogList)
            responseListener.onFailure(exception)
        }
        override fun onApiProcessFailure(error: BannerApiError) {
            putUnsentBannerActionLogList(bannerLogList)
            responseListener.onApiProcessFailure(error)
        }
    }


    /**
     * A missing key gives an empty list. Unparsable JSON is logged and also gives an empty list,
     * and because callers remove the key right after reading, that stored text is lost.
     */
    private fun getUnsentBannerActionLogList(): List<BannerLog> {
        cryptographyUtil.getRawString(KEY_UNSENT_BANNER_ACTION_LOG_LIST)?.let {
            return jsonToBannerLogList(it) ?: emptyList()
        } ?: run {
            return emptyList()
        }

    }

    private fun jsonToBannerLogList(json: String): List<BannerLog>? {
        return try {
            createJsonAdapter().fromJson(json)
        } catch (e: Exception) {
            Plank.e("JsonParseError : ${e.message}")
            null
        }
    }

    /**
     * Merges with whatever is already stored, with the new logs first. For example, stored [A, B]
     * plus put [C] gives [C, A, B]. If serialization fails, nothing is written and the stored
     * value stays as it was.
     */
    private fun putUnsentBannerActionLogList(bannerLogList: List<BannerLog>) {
        val totalBannerLogList : MutableList<BannerLog> = bannerLogList.toMutableList()

        // 前回未送信分の対応
        var unsendBannerLogList : List<BannerLog> = getUnsentBannerActionLogList()

        if(unsendBannerLogList.isNotEmpty()){
            // 未送信分が存在した場合、末尾に追記する。
            totalBannerLogList += unsendBannerLogList
        }

        bannerLogListToJson(totalBannerLogList)?.let {
            cryptographyUtil.putRawString(KEY_UNSENT_BANNER_ACTION_LOG_LIST, it)
        }
    }

    private fun removeUnsentBannerActionLogList() {
        cryptographyUtil.remove(KEY_UNSENT_BANNER_ACTION_LOG_LIST)
    }

    /**
     * Returns null rather than throwing, so the caller skips the write.
     */
    private fun bannerLogListToJson(bannerLogList: List<BannerLog>): String? {
        return try {
            createJsonAdapter().toJson(bannerLogList)
        } catch (e: Exception) {
            Plank.e("JsonParseError : ${e.message}")
            null
        }
    }

    /**
     * Builds a new reflection-based Moshi adapter for List<BannerLog> on every call, so no adapter
     * state is shared between reads and writes.
     */
    private fun createJsonAdapter(): JsonAdapter<List<BannerLog>> {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build().adapter(
                Types.newParameterizedType(
                    List::class.java,
                    BannerLog::class.java
                )
            )
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    fun parseError(error: Throwable, onApiProcessFailure: (BannerApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Only a MaBaasApiInvalidStatusCodeException carrying a BannerApiCommonErrorResponse reaches
     * onApiProcessFailure. errorCodeString keeps the raw code as a string beside the mapped
     * NautilusErrorCode.
     */
    fun Throwable.parseError(
        onApiProcessFailure: (BannerApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Exception is MaBaasApiInvalidStatusCodeException(API checked)
        if ((this is MaBaasApiInvalidStatusCodeException) &&
            (this.errorResponse is BannerApiCommonErrorResponse)
        ) {
            (this.errorResponse as BannerApiCommonErrorResponse).let {
                // The raw error code is mapped with NautilusErrorCode.fromValue and the date is
                // wrapped in NautilusZonedDateTime before the error reaches the listener.
                onApiProcessFailure(
                    BannerApiError(
                        date = NautilusZonedDateTime(it.date),
                        errorMessage = it.errorMessage,
                        errorCode = NautilusErrorCode.fromValue(it.errorCode),
                        errorCodeString = it.errorCode.toString(),
                        pId = it.pId
                    )
                )
            }
        } else {
            // exception (API不check、通信エラー、unexpected...etc)
            if (this is Exception) {
                // Network errors, other HTTP failures and API error bodies of another type all
                // arrive here unchanged.
                onFailure(this)
            } else {
                // A Throwable that is not an Exception, such as an Error, is replaced by a new
                // Exception, and the original is not passed on.
                onFailure(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * Copies the six category fields one to one into the public BannerCategory type.
     */
    private fun convert(category: Category) =
        BannerCategory(
            hierarchy = category.hierarchy,
            parentCategoryId = category.parentCategoryId,
            categoryId = category.categoryId,
            categoryName = category.categoryName,
            sortNo = category.sortNo,
            alias = category.alias
        )

    /**
     * Each public call launches in a new root CoroutineScope, so this handler receives every
     * uncaught throwable from that coroutine and routes it through parseError to the listener.
     */
    private fun <T : Any> createCoroutineExceptionHandler(responseListener: BaseBannerResponseListener<T>) =
        CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(
                { responseListener.onApiProcessFailure(it) },
                { responseListener.onFailure(it) }
            )
        }

    /**
     * Storage key for the JSON queue of unsent logs, read and written through cryptographyUtil's
     * raw-string methods.
     */
    private const val KEY_UNSENT_BANNER_ACTION_LOG_LIST = "__NAUTILUS_UNSENT_BANNER_ACTION_LOG_LIST"

    /**
     * storeBannerActionLog sends once the queue, including the new log, holds at least this many
     * entries.
     */
    private const val SEND_BANNER_ACTION_LOG_LIMIT_COUNT = 10

    private const val UNCLASSIFIED_BANNER_CATEGORY_ID = 0

}
