/*
 * Singleton that fetches and updates content through listener callbacks: lists and counts of
 * common, private and favorite-shop content, favorites, categories and view logs. Each public call
 * starts a coroutine on Dispatchers.IO, checks the module status, calls one of three repositories
 * and passes the result to onSuccess. Anything thrown in that coroutine reaches a per-call
 * CoroutineExceptionHandler, which parseError routes to onApiProcessFailure or onFailure.
 * initialize must run after NautilusApp has been initialized; it builds the config, one shared API
 * client and the repositories under a mutex, and sets the status to SUCCESS last.
 */
package com.seldedex.ma2.content

import android.app.Activity
import android.os.Bundle
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.content.api.ContentApiClientImpl
import com.seldedex.ma2.content.api.ContentApiCommonErrorResponse
import com.seldedex.ma2.content.config.NautilusContentConfig
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.repository.NautilusContentAnalyticsRepository
import com.seldedex.ma2.content.repository.NautilusContentAnalyticsRepositoryImpl
import com.seldedex.ma2.content.repository.NautilusContentCategoryRepository
import com.seldedex.ma2.content.repository.NautilusContentCategoryRepositoryImpl
import com.seldedex.ma2.content.repository.NautilusContentInfoRepository
import com.seldedex.ma2.content.repository.NautilusContentInfoRepositoryImpl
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
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Core members and the latest-location feed are delegated to NautilusApp and the identify members
 * to NautilusIdentify, so unqualified names such as applicationContext, nautilusApiKey and
 * getLatestLocation resolve through those objects.
 */
object NautilusContent : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify,
    NautilusEventSender, NautilusLatestLocationFeeder by NautilusApp {

    /**
     * Read once when the object is first loaded, so the application context reached through
     * NautilusApp must already be usable at that point.
     */
    internal val waitingForRetry: Long = applicationContext.resources.getInteger(
        R.integer.content_api_timer_waiting_mils
    ).toLong()

    /**
     * Assigned only in execInitialize, together with the three repositories below. Public calls
     * reach these properties only after checkModuleState has passed, and that needs the status
     * SUCCESS, which is set after they are assigned.
     */
    internal lateinit var config: NautilusContentConfig

    internal lateinit var infoRepository: NautilusContentInfoRepository

    internal lateinit var analyticsRepository: NautilusContentAnalyticsRepository

    internal lateinit var categoryRepository: NautilusContentCategoryRepository

    /**
     * Set through setActionHandler; passing null clears it.
     */
    internal var actionHandler: NautilusContentActionHandler? = null

    @JvmStatic
    fun setActionHandler(handler: NautilusContentActionHandler?) {
        actionHandler = handler
    }

    /**
     * Deprecated overloads like this one take no search word and forward to the newer overload
     * with searchWord = null, leaving the other arguments unchanged.
     */
    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", replaceWith =
        ReplaceWith("NautilusContent.getCommonContentList(offset, limit, useCache, contentIdList, categoryIdList, null, " +
                "sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getCommonContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        getCommonContentList(offset, limit, useCache, contentIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    @JvmStatic
    fun getCommonContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        searchWord: String?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        // Each call creates its own scope, tied to no lifecycle. onSuccess is therefore invoked on
        // an IO worker thread, not the main thread, and any throw inside the block, including a
        // throw from onSuccess itself, goes to the handler built for this listener.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            // If the status is not SUCCESS, this throws before any repository is touched, and the
            // handler reports the exception to the listener.
            checkModuleState()
            // Nullable filters and paging values are passed on as they are; only the content type
            // is fixed here, to COMMON.
            val contentList = infoRepository.loadContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                categoryIdList = categoryIdList,
                checkDateTime = checkDateTime,
                contentIdList = contentIdList,
                limit = limit,
                offset = offset,
                searchWord = searchWord,
                sortKeys = sortKeys,
                types = setOf(ContentType.COMMON),
                useCache = useCache
            )
            // Reached only if loadContents returned without throwing, so a single request never
            // gets both onSuccess and onApiProcessFailure.
            responseListener.onSuccess(contentList)
        }
    }

    @JvmStatic
    fun getCommonContentCount(
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentCountResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Counting takes only the check time and the type. Paging, id, category and search
            // filters do not apply to counts.
            val contentCount = infoRepository.countContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                checkDateTime = checkDateTime,
                types = setOf(ContentType.COMMON)
            )
            responseListener.onSuccess(contentCount)
        }
    }

    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", replaceWith =
    ReplaceWith("NautilusContent.getPrivateContentList(offset, limit, useCache, contentIdList, categoryIdList, null, " +
            "sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getPrivateContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        getPrivateContentList(offset, limit, useCache, contentIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    @JvmStatic
    fun getPrivateContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        searchWord: String?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Same flow as the common list, but restricted to ContentType.PRIVATE.
            val contentList = infoRepository.loadContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                categoryIdList = categoryIdList,
                checkDateTime = checkDateTime,
                contentIdList = contentIdList,
                limit = limit,
                offset = offset,
                searchWord = searchWord,
                sortKeys = sortKeys,
                types = setOf(ContentType.PRIVATE),
                useCache = useCache
            )
            responseListener.onSuccess(contentList)
        }
    }

    @JvmStatic
    fun getPrivateContentCount(
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentCountResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Counts only PRIVATE content.
            val contentCount = infoRepository.countContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                checkDateTime = checkDateTime,
                types = setOf(ContentType.PRIVATE)
            )
            responseListener.onSuccess(contentCount)
        }
    }

    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", replaceWith =
    ReplaceWith("NautilusContent.getFavoriteShopContentList(offset, limit, useCache, contentIdList, categoryIdList, null, " +
            "sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getFavoriteShopContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        getFavoriteShopContentList(offset, limit, useCache, contentIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    @JvmStatic
    fun getFavoriteShopContentList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        contentIdList: List<Int>?,
        categoryIdList: List<Int>?,
        searchWord: String?,
        sortKeys: List<ContentSortKey>?,
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentListResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Same flow as the other list calls, with the type set to FAVORITE_SHOP.
            val contentList = infoRepository.loadContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                categoryIdList = categoryIdList,
                checkDateTime = checkDateTime,
                contentIdList = contentIdList,
                limit = limit,
                offset = offset,
                searchWord = searchWord,
                sortKeys = sortKeys,
                types = setOf(ContentType.FAVORITE_SHOP),
                useCache = useCache
            )
            responseListener.onSuccess(contentList)
        }
    }

    @JvmStatic
    fun getFavoriteShopContentCount(
        checkDateTime: NautilusZonedDateTime?,
        responseListener: ContentCountResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Counts only FAVORITE_SHOP content.
            val contentCount = infoRepository.countContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                checkDateTime = checkDateTime,
                types = setOf(ContentType.FAVORITE_SHOP)
            )
            responseListener.onSuccess(contentCount)
        }
    }

    @JvmStatic
    fun updateFavorite(
        addFavoriteContentIdList: List<Int>?,
        removeFavoriteContentIdList: List<Int>?,
        responseListener: UpdateFavoriteResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Either list may be null. Both are handed to the repository in one call, and success
            // is reported as Unit with no data.
            infoRepository.updateFavoriteState(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                appendList = addFavoriteContentIdList,
                removeList = removeFavoriteContentIdList
            )
            responseListener.onSuccess(Unit)
        }
    }

    @JvmStatic
    fun getFavoriteContentList(
        responseListener: ContentListResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Passes null limit and offset, so this call never supplies its own values for
            // them.
            val contentList = infoRepository.loadFavoriteContents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                limit = null,
                offset = null
            )
            responseListener.onSuccess(contentList)
        }
    }

    @JvmStatic
    fun getContentCategoryList(
        responseListener: NautilusContent.CategoryListResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // Categories need no filter arguments beyond the API setting built from
            // NautilusIdentify.
            val categoryList = categoryRepository.loadCategories(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify)
            )
            responseListener.onSuccess(categoryList)
        }
    }

    @JvmStatic
    fun sendContentLog(
        contentLogList: List<ContentLog>,
        responseListener: SendContentLogResponseListener
    ) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The location is read at the moment the logs are sent, through the feeder delegated
            // to NautilusApp. The whole list goes to the repository in a single call.
            analyticsRepository.logViewEvents(
                apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                latestLocation = getLatestLocation(),
                logs = contentLogList
            )
            responseListener.onSuccess(Unit)
        }
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (ContentApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Chooses exactly one callback per throwable. For example, a
     * MaBaasApiInvalidStatusCodeException whose errorResponse is a ContentApiCommonErrorResponse
     * becomes a ContentApiError for onApiProcessFailure. The same exception carrying any other
     * response goes to onFailure unchanged, any other Exception also goes to onFailure, and a
     * Throwable that is not an Exception is replaced by a new Exception.
     */
    internal fun Throwable.parseError(
        onApiProcessFailure: (ContentApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        when {
            this is MaBaasApiInvalidStatusCodeException -> {
                val errorResponse = this.errorResponse
                if (errorResponse is ContentApiCommonErrorResponse) {
                    errorResponse.run {
                        // errorCode is kept twice: mapped through NautilusErrorCode.fromValue and
                        // as its raw string in errorCodeString.
                        onApiProcessFailure(ContentApiError(
                            date = NautilusZonedDateTime(date),
                            errorMessage = errorMessage,
                            errorCode = NautilusErrorCode.fromValue(errorCode),
                            errorCodeString = errorCode.toString(),
                            pId = pId
                        ))
                    }
                } else {
                    // The status-code exception itself is passed on, so the caller can still
                    // inspect it.
                    onFailure(this)
                }
            }
            this is Exception -> onFailure(this)
            else -> {
                // The original Throwable is not passed on; the listener receives only this generic
                // message.
                onFailure(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * Constant name of the JSON config file this module reports.
     */
    override val configFileName: String
        get() = "moduleapps-contents.json"

    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * Runs on the IO dispatcher under initializeMutex, so concurrent calls run one at a time. A
     * second caller waits, then finds SUCCESS and returns early.
     */
    private suspend fun execInitialize() = withContext(Dispatchers.IO) {
        initializeMutex.withLock {
            // NautilusApp が初期化されているかを確認
            if (NautilusApp.initialized.not()) {
                // The status is reset before throwing, so public calls fail with the uninitialized
                // error rather than touching unassigned repositories.
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException("NautilusContent:NautilusApp is not initialized in this process. " +
                        "call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
            }

            // Runs on every call, including repeated ones, because it comes before the
            // already-initialized check.
            NautilusApp.addModule(this@NautilusContent)

            if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                // Returning from the withContext block also leaves withLock, which releases the
                // mutex.
                return@withContext
            }

            config = NautilusContentConfig(NautilusConfig)

            NetworkUtil.setLogLevel(nautilusLogLevel)

            // A single client, with the timeout taken from the module config, is shared by all
            // three repositories below.
            val api = ContentApiClientImpl(
                nautilusApiKey,
                nautilusConfig.environment,
                nautilusAppInfo,
                NetworkUtil.okHttpClient(NetworkClientSettings(
                    config.networkTimeoutTime
                )))

            analyticsRepository = NautilusContentAnalyticsRepositoryImpl(api)
            categoryRepository = NautilusContentCategoryRepositoryImpl(api)
            infoRepository = NautilusContentInfoRepositoryImpl(api)

            // Registered only after the repositories exist, so events can arrive only once the
            // module is set up.
            NautilusApp.addEventSender(this@NautilusContent)

            // Set last, so checkModuleState cannot pass while any lateinit property above is still
            // unassigned.
            _moduleStatus = NautilusModuleStatus.SUCCESS
        }
    }

    /**
     * Computed on every read, with the branches checked in order. An UNAVAILABLE identify module
     * wins even over this module's own UNINITIALIZED. Once this module is initialized, SUCCESS
     * requires both a SUCCESS identify status and NautilusConfig.isActive; for example, an active
     * config with an identify status of RESTRICTED yields RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() =
            when {
                NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE ->
                    NautilusModuleStatus.UNAVAILABLE
                _moduleStatus == NautilusModuleStatus.UNINITIALIZED ->
                    NautilusModuleStatus.UNINITIALIZED
                NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive ->
                    NautilusModuleStatus.SUCCESS
                else ->
                    NautilusModuleStatus.RESTRICTED
            }

    /**
     * Written only inside execInitialize while the mutex is held; the moduleStatus getter reads it
     * without the lock.
     */
    private var _moduleStatus : NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    private val initializeMutex = Mutex()

    /**
     * Pause and resume need no work in this module.
     */
    override fun onPause() { }

    override fun onResume() { }

    /**
     * Only eventType is forwarded; eventProperties are not passed on. The fully qualified name
     * selects the package-level function rather than this member.
     */
    override fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>?) {
        sendEventScope.launch {
            com.seldedex.ma2.content.sendNautilusEvent(eventType)
        }
    }

    /**
     * One scope with its own Job is shared by every event send, unlike the scope created for each
     * request above.
     */
    private val sendEventScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The activity lifecycle callbacks from here down are all no-ops.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityDestroyed(activity: Activity) { }

    /**
     * SUCCESS returns silently. UNAVAILABLE and UNINITIALIZED always throw. RESTRICTED throws only
     * when checkRestricted is true, and every call shown uses that default.
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        when (this.moduleStatus) {
            NautilusModuleStatus.SUCCESS -> {

            }
            NautilusModuleStatus.RESTRICTED -> {
                if (checkRestricted)
                    throw NautilusIllegalStateException(NautilusContent::class.simpleName)
            }
            NautilusModuleStatus.UNAVAILABLE -> {
                throw NautilusUnavailableException(NautilusContent::class.simpleName)
            }
            NautilusModuleStatus.UNINITIALIZED -> {
                throw NautilusUninitializedException(NautilusContent::class.simpleName)
            }
        }
    }

    /**
     * Each non-null argument triggers its callback. The handler below always passes exactly one of
     * the two, so the listener receives a single failure callback.
     */
    private fun <T> contentExceptionHandler(
        responseListener: BaseContentResponseListener<T>,
        exception: Exception?,
        error: ContentApiError?
    ) {
        exception?.let { responseListener.onFailure(it) }
        error?.let { responseListener.onApiProcessFailure(it) }
    }

    /**
     * Built once per request and bound to that request's listener. A failure from the repository,
     * from checkModuleState or from the listener's own onSuccess is reported back to the same
     * listener.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseContentResponseListener<T>) =
        CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(
                onApiProcessFailure = {
                    contentExceptionHandler(
                        responseListener,
                        null,
                        it
                    )
                },
                onFailure = {
                    contentExceptionHandler(
                        responseListener,
                        it,
                        null
                    )
                }
            )
        }

    /**
     * On a normal run a request ends in exactly one of these methods. If onSuccess throws,
     * onFailure is called afterwards as well. Callers should not assume the callbacks run on the
     * main thread.
     */
    interface BaseContentResponseListener<T> {

        fun onSuccess(result: T)

        fun onFailure(exception: Exception)

        fun onApiProcessFailure(error: ContentApiError)
    }

    /**
     * These interfaces fix the result type for each operation: a content list, a category list, a
     * count, or Unit for favorite updates and log sends.
     */
    interface ContentListResponseListener : BaseContentResponseListener<List<Content>>

    interface CategoryListResponseListener : BaseContentResponseListener<List<ContentCategory>>

    interface ContentCountResponseListener : BaseContentResponseListener<Int>

    interface UpdateFavoriteResponseListener: BaseContentResponseListener<Unit>

    interface SendContentLogResponseListener: BaseContentResponseListener<Unit>

}
