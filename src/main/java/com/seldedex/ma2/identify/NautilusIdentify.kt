/*
 * Holds the app's identity, a CId plus a current anonymous or known user carrying a PId, in memory
 * and in storage reached through cryptographyUtil, and exchanges it with the identify API through
 * apiClient. Initialization is serialized by a mutex and skipped once the module has reached
 * SUCCESS: it checks that stored data can be read, builds the config and API client, then loads or
 * fetches the identity. Until it has run, many public entry points throw or report failure through
 * checkModuleState. Stored users live in one JSON object under USERS, keyed by userId, while
 * USER_ID names the current one. Server calls run in detached coroutines and report through
 * listener interfaces, with failures split by parseError into API errors and plain exceptions.
 */
package com.seldedex.ma2.identify

import android.app.Activity
import android.os.Bundle

import androidx.annotation.LayoutRes

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.api.AppAttributeOpt
import com.seldedex.ma2.identify.api.GetContactCodeRequest
import com.seldedex.ma2.identify.api.GetPIdRequest
import com.seldedex.ma2.identify.api.GetPIdResponse
import com.seldedex.ma2.identify.api.IdentifyApiClient
import com.seldedex.ma2.identify.api.IdentifyApiClientImpl
import com.seldedex.ma2.identify.api.IdentifyApiCommonErrorResponse
import com.seldedex.ma2.identify.api.SendManageCodeRequest
import com.seldedex.ma2.identify.api.SetAppAttributeRequest
import com.seldedex.ma2.identify.config.NautilusIdentifyConfig
import com.seldedex.ma2.identify.data.NautilusAnonymousUser
import com.seldedex.ma2.identify.data.NautilusKnownUser
import com.seldedex.ma2.identify.data.NautilusUser
import com.seldedex.ma2.identify.provider.NautilusUserInfoCodeImageProvider
import com.seldedex.ma2.identify.provider.NautilusUserInfoViewProvider
import com.seldedex.ma2.identify.view.NautilusUserInfoView
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONException
import org.json.JSONObject

object NautilusIdentify : NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule {

    /**
     * Makes concurrent initialize calls run one at a time, so a second caller sees the status left
     * by the first and skips if that reached SUCCESS.
     */
    private val initializeMutex = Mutex()

    /**
     * Storage keys for cryptographyUtil; a failed load at startup clears all four together.
     * KEY_CID is also reused as the analytics property name for the CId.
     */
    private const val KEY_CID = "CID"
    private const val KEY_USERS = "USERS"
    private const val KEY_USER_ID = "USER_ID"
    private const val KEY_REF_NUMBER = "MA2_REF_NUMBER"
    /**
     * Flag in each stored user's JSON that toUser reads to choose which adapter parses the entry.
     */
    private const val IS_ANONYMOUS_PROPERTY_NAME = "isAnonymous"

    private var sendingManageCode: String? = null
    /**
     * Assigned only in execInitialize when the health check passes; any use before that throws
     * UninitializedPropertyAccessException, which inside the launched coroutines reaches the
     * listener's onFailure.
     */
    internal lateinit var apiClient: IdentifyApiClient

    /**
     * Within this file only UNINITIALIZED and UNAVAILABLE are set directly; checkModuleState and
     * moduleStatus read it.
     */
    internal var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Null means current-user changes go unannounced.
     */
    private var eventListener: NautilusIdentifyEventListener? = null
    /**
     * Set in execInitialize before apiClient; waitingForRetry and provideCurrentUserInfoView read
     * it, so both throw if initialization never got past the health check.
     */
    private lateinit var config: NautilusIdentifyConfig

    /**
     * In-memory copies of the stored user and CId, which the public getters expose.
     */
    internal var _currentUser: NautilusUser? = null
    internal var _currentCId: String? = null
    internal var sendingUserInfo: SendingUserInfo? = null

    /**
     * Converts the configured interval from seconds to milliseconds, e.g. a pIdRetryTimeInterval
     * of 5 gives 5000.
     */
    internal val waitingForRetry: Long
        get() = config.pIdRetryTimeInterval.toLong() * 1000

    @JvmStatic
    fun setEventListener(listener: NautilusIdentifyEventListener?) {
        this.eventListener = listener
    }

    /**
     * Maps the module status to an exception; with checkRestricted false a RESTRICTED module is
     * let through, which is how the read-only getters and view setup stay usable while write
     * operations are refused. SUCCESS passes in both modes.
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(NautilusIdentify::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE ->
                throw NautilusUnavailableException(NautilusIdentify::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> {
                if (checkRestricted) {
                    throw NautilusIllegalStateException(NautilusIdentify::class.simpleName)
                }
            }
            else -> {}
        }
    }

    /**
     * Readable in RESTRICTED but throws when UNINITIALIZED or UNAVAILABLE.
     */
    @JvmStatic
    val currentCId: String?
        get() {
            checkModuleState(false)
            return _currentCId
        }

    @JvmStatic
    val currentUser: NautilusUser?
        get() {
            checkModuleState(false)
            return _currentUser
        }

    /**
     * The event listener is told after the field changes, so it reads the new value through
     * currentUser.
     */
    private fun updateCurrentUser(user: NautilusUser?) {
        this._currentUser = user
        this.eventListener?.onNautilusIdentifyCurrentUserUpdated()
    }


    /**
     * Clears both the in-memory CId and the stored one.
     */
    fun removeCurrentCId() {
        _currentCId = null
        removeCId()
    }

    /**
     * Drops the current user's entry from the stored USERS map, then clears the in-memory user and
     * notifies the listener; nothing happens to storage when there is no current user.
     */
    fun removeCurrentUser() {
        this._currentUser?.userId?.let {
            removeUser(it)
        }
        updateCurrentUser(null)
    }

    private suspend fun execInitialize() = withContext(Dispatchers.IO) {

        initializeMutex.withLock {
            // The status is reset before throwing, so later calls keep failing the state check
            // until NautilusApp is initialized and this runs again.
            if (!NautilusApp.initialized) {
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException("NautilusIdentify:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
            }
            // This runs before the SUCCESS check, so every initialize call registers the module
            // again with NautilusApp.
            NautilusApp.addModule(this@NautilusIdentify)
            // すでに initialize できていればスキップ
            if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withContext
            }
            // When the health check fails the module becomes UNAVAILABLE and neither config nor
            // apiClient is assigned.
            if (NautilusApp.healthCheckStatus) {
                // まずデータの読み込みができるかチェック
                try {
                    // This load doubles as a readability test: an exception means stored data
                    // cannot be decrypted or read, so every identity key is cleared and later
                    // reads find no stored identity.
                    val cId = cryptographyUtil.load(KEY_CID)
                    // A null or empty CId and a loaded one lead to the same path; only the log
                    // differs.
                    if (cId.isNullOrEmpty()) {
                        Plank.dd("Not initialized ever")
                    } else {
                        Plank.dd("Load success")
                    }

                } catch (e: Exception) {
                    Plank.dd("Load failure: clear all data")
                    cryptographyUtil.remove(KEY_CID)
                    cryptographyUtil.remove(KEY_USERS)
                    cryptographyUtil.remove(KEY_USER_ID)
                    cryptographyUtil.remove(KEY_REF_NUMBER)
                }

                // Built before the API client because the client's network timeout is taken from
                // this config.
                config =
                    NautilusIdentifyConfig(NautilusConfig)
                NetworkUtil.setLogLevel(nautilusLogLevel)

                apiClient = IdentifyApiClientImpl(
                    apiKey = nautilusApiKey,
                    developmentEnvironment = nautilusConfig.environment,
                    appInfo = nautilusAppInfo,
                    okHttpClient = NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime)),
                )

                // CId, Userの読み込み
                // SUCCESS only with both a CId and a PId, RESTRICTED otherwise
                initializeLoadIdentify()

            } else {
                _moduleStatus = NautilusModuleStatus.UNAVAILABLE
            }
        }
    }

    override suspend fun initialize() {
        execInitialize()
    }

    override val moduleStatus: NautilusModuleStatus
        get() = _moduleStatus

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}

    /**
     * The coroutine runs in a fresh scope not tied to any lifecycle; a failure is only logged and
     * is not reported to the app.
     */
    override fun onResume() {
        Plank.dd("onResume")
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, exception ->
            Plank.w("onResume failed:${exception.message}")
        }) {
            sendAppAttributeOnResume()
        }
    }

    override fun onPause() {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Empty string when there is no current user; reading it goes through currentUser, so it
     * throws while the module is UNINITIALIZED or UNAVAILABLE.
     */
    override val pId: String
        get() = currentUser?.pId ?: ""
    /**
     * Same state check as currentCId, since it reads that getter.
     */
    override val cId: String?
        get() = currentCId

    override val configFileName: String
        get() = "moduleapps-identify.json"


    @JvmStatic
    fun setManageCode(
        userId: String,
        manageCode: String,
        listener: SetManageCodeAndExternalIdListener,
    ) {
        // Only the manage code is passed; externalId stays null and externalIdType keeps
        // Int.MIN_VALUE.
        Plank.dd("setManageCode start")
        setManageCodeAndExternalId(userId = userId, manageCode = manageCode, listener = listener)
        Plank.dd("setManageCode end")
    }

    @JvmStatic
    fun setExternalID(
        userId: String,
        externalId: String,
        externalIdType: Int,
        listener: SetManageCodeAndExternalIdListener,
    ) {
        Plank.dd("setExternalID start")
        // Only the external id pair is passed, manageCode stays null.
        setManageCodeAndExternalId(
            userId = userId,
            externalId = externalId,
            externalIdType = externalIdType,
            listener = listener
        )
        Plank.dd("setExternalID end")
    }


    /**
     * The listener hears of a state failure or the anonymous-entry check synchronously; later
     * failures arrive from the IO coroutine.
     */
    @JvmStatic
    fun setManageCodeAndExternalId(
        userId: String,
        manageCode: String? = null,
        externalId: String? = null,
        externalIdType: Int = Int.MIN_VALUE,
        listener: SetManageCodeAndExternalIdListener,
    ) {
        try {
            // Unlike changeUser, state failures (including RESTRICTED) go to the listener instead
            // of being thrown.
            checkModuleState()
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        }


        // すでにKnownUserなら何もしない
        if (loadUser("__anonymous__") == null) {
            // loadUser returns null also when USERS is missing, empty or unparseable, so those
            // cases fail here as well.
            Plank.w("setManageCodeAndExternalId abort:already initialized")
            listener.onFailure(Exception("already initialized"))
            return
        }


        // Any exception from the four steps below ends the coroutine before onSuccess and is
        // routed by parseError to onApiProcessFailure or onFailure.
        CoroutineScope(Dispatchers.IO).launch(
            createCoroutineExceptionHandler(listener)
        ) {
            // cId here is the in-memory current CId, which may be null.
            val response = apiClient.getPId(
                GetPIdRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    manageCode = manageCode,
                    externalId = externalId,
                    externalIdType = externalIdType
                )
            )

            // サーバから取得したPIdに上書きして登録
            saveIdentify(
                response = response,
                userId = userId,
                manageCode = manageCode,
                externalId = externalId,
                externalIdType = externalIdType,
                isAnonymous = false
            )
            // saveIdentify stores response.cId only when it is non-null; reloading from storage
            // keeps a previously stored CId in memory if the response carried none.
            _currentCId = loadCId()

            // Sent after saveIdentify so that pId returns the PId just issued by the server.
            apiClient.sendManageCode(
                SendManageCodeRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    manageCode = manageCode
                )
            )

            // app_attribute に CID, PID を同期
            apiClient.setAppAttribute(
                SetAppAttributeRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    opt = null,
                )
            )

            // Called on an IO thread.
            listener.onSuccess(true)
        }
    }

    @JvmStatic
    fun changeUser(
        userId: String? = null,
    ) {
        Plank.dd("changeUser start")
        // Throws to the caller; there is no listener here.
        checkModuleState()
        if (userId == null) {
            val anonymousUser = loadUser("__anonymous__")
            // No stored anonymous entry: the current user stays as it is and only a warning is
            // logged.
            if (anonymousUser == null) {
                Plank.w("changeUser abort:already initialized")
            } else {
                updateCurrentUser(anonymousUser)
                saveUserId("__anonymous__")
            }
        } else {
            val knownUser = loadUser(userId)
            // Unknown userId: a PId is requested from the server in the background; changeUser
            // returns before it finishes, and errors are only logged.
            if (knownUser == null) {
                CoroutineScope(Dispatchers.IO).launch(
                    CoroutineExceptionHandler { _, exception ->
                        Plank.dd("fetchGetPIdApi failed:${exception.message}")
                    }
                ) {
                    fetchGetPIdApi(userId = userId, isAnonymous = false)
                }
            } else {
                // A stored user is switched to with no server call, and USER_ID is updated so the
                // next loadUser() without arguments returns it.
                updateCurrentUser(knownUser)
                saveUserId(userId)
            }
        }
        Plank.dd("changeUser end")
    }

    /**
     * sdk初期化時に実行
     */
    internal suspend fun loadIdentify() = withContext(Dispatchers.IO) {
        // Fire-and-forget sender whose failures are only logged, so attribute sync never fails
        // loading.
        fun sendAppAttributeInLoadIdentify() {
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, exception ->
                Plank.w("sendAppAttribute failed:${exception.message}")
            }) {
                sendAppAttribute()
            }
        }

        val storedCId = loadCId()
        val storedUser = loadUser()

        // Both a stored user and a non-empty CId are needed to restore from storage; either one
        // missing leads to a server fetch.
        if (storedUser != null && !storedCId.isNullOrEmpty()) {
            Plank.dd("[storedUser is not null:${storedUser}]")
            this@NautilusIdentify._currentCId = storedCId
            updateCurrentUser(storedUser)
            sendAppAttributeInLoadIdentify()
        } else {
            Plank.de("[storedUser or storedCId is null]")
            // The fetch is awaited before sending, so the attribute request reads whatever ids the
            // fetch left behind; sendAppAttribute returns early if pId or cId is still empty.
            fetchGetPIdApi(onInitialize = true)
            sendAppAttributeInLoadIdentify()
        }
    }

    private suspend fun fetchGetPIdApi(
        userId: String = "",
        cId: String? = null,
        manageCode: String? = null,
        externalId: String? = null,
        externalIdType: Int = Int.MIN_VALUE,
        isAnonymous: Boolean = true,
        onInitialize: Boolean = false,
    ) = withContext(Dispatchers.IO) {

        // Passes its own withContext scope and this object, so the flow runs inside this call and
        // can use the object's internal members.
        runGetPidFlow(
            scope = this,
            userId = userId,
            manageCode = manageCode,
            externalId = externalId,
            externalIdType = externalIdType,
            isAnonymous = isAnonymous,
            identify = this@NautilusIdentify,
            cId = cId,
            onInitialize = onInitialize
        )

    }

    /**
     * Wraps any failure in SaveIdentifyFailedException after logging it.
     */
    internal fun saveIdentify(
        response: GetPIdResponse,
        userId: String = "",
        manageCode: String? = null,
        externalId: String? = null,
        externalIdType: Int = Int.MIN_VALUE,
        isAnonymous: Boolean = true,
    ) {
        Plank.dd("saveIdentify start")
        try {
            // isAnonymous picks the user type; an anonymous user keeps only the PId and ignores
            // userId, manageCode and the external id.
            val user = if (isAnonymous) {
                NautilusAnonymousUser(
                    pId = response.pId
                )
            } else {
                NautilusKnownUser(
                    userId = userId,
                    pId = response.pId,
                    manageCode = manageCode,
                    externalId = externalId,
                    externalIdType = externalIdType
                )
            }
            // Memory is updated and the listener notified before anything is written, so a storage
            // failure after this line leaves memory ahead of storage.
            updateCurrentUser(user)
            saveUser(user)
            saveUserId(user.userId)
            // Memory always takes response.cId, but saveCId skips storage when it is null.
            _currentCId = response.cId
            saveCId(response.cId)

            // Analytics errors are caught inside sendUserProperty, so they never fail
            // saveIdentify.
            sendUserProperty(response)

        } catch (e: Throwable) {
            Plank.de("saveUserAndCId failed:${e}")
            throw SaveIdentifyFailedException(e)
        }

        Plank.dd("saveIdentify end")
    }

    internal suspend fun sendAppAttribute(
        appAttributeOpt: AppAttributeOpt? = null
    ) {
        // Without both ids the request is skipped with a warning instead of being sent with
        // blanks.
        if (pId.isEmpty() || cId.isNullOrEmpty()) {
            Plank.w("sendAppAttribute failed:no pId")
            return
        }

        apiClient.setAppAttribute(
            SetAppAttributeRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,
                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,
                contactCode = loadReferenceNumber(),
                userAgent = nautilusAppInfo.userAgent,
                opt = appAttributeOpt
            )
        )
    }

    @JvmStatic
    fun setAppAttributeOpt(
        opt: NautilusAppOptionalAttribute,
        listener: SetAppAttributeOptListener
    ) {
        // Missing ids end the call with only a warning; the listener gets no callback in that
        // case.
        if (pId.isEmpty() || cId.isNullOrEmpty()) {
            Plank.w("setAppAttributeOpt failed:no pId")
            return
        }

        CoroutineScope(Dispatchers.IO).launch(
            createCoroutineExceptionHandler(listener)
        ) {
            apiClient.setAppAttribute(
                SetAppAttributeRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    contactCode = loadReferenceNumber(),
                    userAgent = nautilusAppInfo.userAgent,
                    opt = opt.convertAppAttributeOpt()
                )
            )
            // Reached only when the request did not throw; failures go to the handler.
            listener.onSuccess(true)
        }
    }

    @JvmStatic
    fun setServerStatusToLogin(
        manageCode: String,
        responseListener: UpdateServerStatusListener
    ) {
        // Launched on Main so the listener callbacks run on the main thread, while the requests
        // run on IO.
        CoroutineScope(Dispatchers.Main).launch(
            createCoroutineExceptionHandler(responseListener)
        ) {
            withContext(Dispatchers.IO) {
                // There is no module-state or id check here; an empty pId is sent as it is, and a
                // state exception from the pId getter reaches onFailure.
                apiClient.sendManageCode(
                    SendManageCodeRequest(
                        appVersion = nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,
                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId,
                        manageCode = manageCode,
                    )
                )
                // Runs only after sendManageCode succeeded, since a throw there skips it.
                apiClient.setAppAttribute(
                    SetAppAttributeRequest(
                        appVersion = nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,
                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId,
                        opt = AppAttributeOpt(
                            serverLoginStatus = IdentifyLoginStatus.LOGIN.value
                        ),
                    )
                )
            }
            // Called only after both requests completed.
            responseListener.onSuccess(true)
        }
    }

    @JvmStatic
    fun setServerStatusToLogout(
        responseListener: UpdateServerStatusListener
    ) {
        CoroutineScope(Dispatchers.Main).launch(
            createCoroutineExceptionHandler(responseListener)
        ) {
            withContext(Dispatchers.IO) {
                // Unlike the login path, no manage code is sent; only the NOT_LOGIN status is
                // written.
                apiClient.setAppAttribute(
                    SetAppAttributeRequest(
                        appVersion = nautilusAppInfo.appVersion,
                        appLocale = nautilusAppInfo.appLocale,
                        osVersion = nautilusAppInfo.osVersion,
                        shopAccountAppId = shopAccountAppId,
                        cId = cId,
                        pId = pId,
                        opt = AppAttributeOpt(
                            serverLoginStatus = IdentifyLoginStatus.NOT_LOGIN.value,
                        ),
                    )
                )
            }
            responseListener.onSuccess(true)
        }
    }

    private fun sendUserId(user: NautilusUser) {
        // Anonymous users are skipped; analytics failures below are logged and not rethrown.
        if (user.isAnonymous) return

        try {
            NautilusAnalytics.setUserId(userId = user.userId)
        } catch (e: Exception) {
            Plank.de("setUserId failed:${e}")
        }
    }

    private fun sendUserProperty(response: GetPIdResponse) {
        try {
            // Sets the CID and PID properties first, then sends them together.
            NautilusAnalytics.setUserProperty(propertyName = KEY_CID, value = response.cId)
            NautilusAnalytics.setUserProperty(propertyName = "PID", value = response.pId)
            NautilusAnalytics.sendUserProperty()
        } catch (e: Exception) {
            Plank.de("sendUserProperty failed:${e}")
        }
    }

    @JvmStatic
    fun setCodeImageProvider(provider: NautilusUserInfoCodeImageProvider) {
        // Allowed in RESTRICTED as well, like the other view-related setters.
        checkModuleState(false)
        NautilusUserInfoViewProvider.setCodeImageProvider(provider)
    }

    @JvmStatic
    fun setCodeImageSize(width: Int, height: Int) {
        checkModuleState(false)
        NautilusUserInfoViewProvider.setCodeImageSize(width, height)
    }

    @JvmStatic
    fun provideCurrentUserInfoView(@LayoutRes layoutRes: Int? = null): NautilusUserInfoView? {
        checkModuleState(false)
        // No current user gives null instead of a view.
        val user = currentUser
        return if (user != null) {
            with(NautilusUserInfoViewProvider) {
                // The provider is initialized on every call, with the current config.
                initializeProvider(applicationContext, config)
                provideUserInfoView(user = user, layoutRes = layoutRes)
            }
        } else {
            null
        }
    }

    /**
     * CryptographyUtil
     */
    private fun saveCId(cId: String?) {
        // A null CId leaves the stored value untouched rather than removing it.
        cId?.let { cryptographyUtil.save(KEY_CID, it) }
    }

    private fun loadCId(): String? {
        return cryptographyUtil.load(KEY_CID)
    }

    private fun removeCId() {
        return cryptographyUtil.remove(KEY_CID)
    }

    private fun saveUserId(userId: String?) {
        // A null userId leaves the stored current-user pointer unchanged.
        userId?.let { cryptographyUtil.save(KEY_USER_ID, it) }
    }

    private fun loadUserId(): String? {
        return cryptographyUtil.load(KEY_USER_ID)
    }

    private fun loadReferenceNumber(): String? {
        return cryptographyUtil.load(KEY_REF_NUMBER)
    }

    /**
     * NautilusUser から JSONObjectを生成し、USERS保存処理に回す
     */
    private fun saveUser(user: NautilusUser): Boolean {
        // Read-modify-write of the whole USERS map: an existing entry with the same userId is
        // replaced, others are kept. For example, saving user "b" into {"a":...} gives
        // {"a":...,"b":...}.
        var usersJson = loadUsers() ?: JSONObject()
        val result = user.toJsonObject()?.let { userJson ->
            // ユーザー情報がnullでなければuserId をキーにして保存
            usersJson = usersJson.apply { put(user.userId, userJson) }
            saveUsers(usersJson)
            true
        } ?: false.apply {
            Plank.de("saveUser failed:userJson null")
        }
        return result
    }

    /**
     * UserIdをキーにUSERSの中からUser情報を取得
     */
    private fun loadUser(targetUserId: String? = null): NautilusUser? {
        // Without an argument the current user is found through the stored USER_ID; with one,
        // USER_ID is not consulted.
        return if (targetUserId == null) {
            loadUserId()?.let { userId ->
                loadUsers()?.toUser(userId)
            }
        } else {
            loadUsers()?.toUser(targetUserId)
        }
    }

    /**
     * USERSのJSONから削除する処理
     */
    private fun removeUser(userId: String) {
        // Missing, empty or unparseable USERS makes this a no-op. Removing the last user stores
        // "{}", which loadUsers then reads as null.
        loadUsers()?.let {
            it.remove(userId)
            saveUsers(it)
        }
    }

    /**
     * USERS保存処理
     */
    private fun saveUsers(usersJson: JSONObject) {
        // Writes the whole map as one string, so every change rewrites all users.
        cryptographyUtil.save(KEY_USERS, usersJson.toString())
    }

    /**
     * USERSのJSONを読み込む
     */
    private fun loadUsers(): JSONObject? {
        // Returns null for a missing value, an empty object or invalid JSON; in the last case the
        // next saveUser starts from a fresh object and overwrites what was stored.
        val rawString = cryptographyUtil.load(KEY_USERS) ?: return null
        return try {
            JSONObject(rawString).let { if (it.length() > 0) it else null }
        } catch (e: JSONException) {
            Plank.de("loadUsers failed:${e}")
            null
        }
    }

    /**
     * JSONObject から User情報を取り出す
     * Userの種別によりAdapterを変更
     */
    private fun JSONObject.toUser(userId: String): NautilusUser? {
        return try {
            // getJSONObject throws when the userId key is absent and getBoolean throws when the
            // flag is missing; both land in the catch and give null.
            getJSONObject(userId)?.let { userJson ->
                when (userJson.getBoolean(IS_ANONYMOUS_PROPERTY_NAME)) {
                    true -> {
                        NautilusAnonymousUser.moshiAdapter
                    }
                    else -> {
                        NautilusKnownUser.moshiAdapter
                    }
                }.fromJson(userJson.toString())
            }
        } catch (e: Throwable) {
            Plank.de("JSONObject.toUser failed:${e}")
            null
        }
    }

    @JvmStatic
    fun getReferenceNumber(listener: ReferenceNumberListener) {
        try {
            checkModuleState()
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        }
        // A storage read failure goes to the listener instead of escaping to the caller.
        val contactCode = try {
            loadReferenceNumber()
        } catch (e: Exception) {
            listener.onFailure(e)
            return
        }

        // A stored non-empty code is returned at once without a network call; an empty string
        // counts as absent.
        if (!contactCode.isNullOrEmpty()) {
            listener.onSuccess(contactCode)
            return
        }

        // Captured before launching so the request uses the CId current at call time.
        val cid = cId
        if (cid == null) {
            listener.onFailure(Exception("CID is null"))
            return
        }

        CoroutineScope(Dispatchers.IO).launch(
            createCoroutineExceptionHandler(listener)
        ) {
            val response = apiClient.getContactCode(
                GetContactCodeRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cid,
                    pId = pId
                )
            )

            val newContactCode = response.contactCode
            // Stored before the listener is called, so later calls and sendAppAttribute reuse it.
            cryptographyUtil.save(KEY_REF_NUMBER, newContactCode)
            listener.onSuccess(newContactCode)
        }
    }


    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (IdentifyApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Sorts a failure into an API error or a plain exception; each path calls exactly one of the
     * two callbacks.
     */
    internal fun Throwable.parseError(
        onApiProcessFailure: (IdentifyApiError) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        when {
            // Only status-code errors whose body parsed as the common error response become
            // IdentifyApiError; the numeric error code is kept both as NautilusErrorCode and as
            // its string form.
            this is MaBaasApiInvalidStatusCodeException && errorResponse is IdentifyApiCommonErrorResponse -> {
                val errorResponse = errorResponse as IdentifyApiCommonErrorResponse
                onApiProcessFailure.invoke(
                    IdentifyApiError(
                        date = NautilusZonedDateTime(errorResponse.date),
                        errorMessage = errorResponse.errorMessage,
                        errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
                        errorCodeString = errorResponse.errorCode.toString(),
                        pId = errorResponse.pId,
                    )
                )
            }
            // Other exceptions are passed through unchanged.
            this is Exception -> {
                onFailure.invoke(this)
            }
            else -> {
                // Throwables that are not Exceptions, such as Errors, are replaced by a generic
                // Exception, so their original details are not passed on.
                onFailure.invoke(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * Failures in coroutines launched with this handler reach the listener through parseError;
     * onSuccess is not called because the coroutine has already ended.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseIdentifyResponseListener<T>): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(
                onApiProcessFailure = { responseListener.onApiProcessFailure(it) },
                onFailure = { responseListener.onFailure(it) },
            )
        }


    /**
     * Fields and defaults match the user-related parameters of fetchGetPIdApi.
     */
    internal data class SendingUserInfo(
        val userId: String = "",
        val manageCode: String? = null,
        val externalId: String? = null,
        val externalIdType: Int = Int.MIN_VALUE,
        val isAnonymous: Boolean = true,
    )

    /**
     * Callbacks run on the thread of the launching coroutine: IO for most calls, Main for the
     * server-status calls.
     */
    interface BaseIdentifyResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: IdentifyApiError)
    }

    interface SetManageCodeAndExternalIdListener : BaseIdentifyResponseListener<Boolean>

    interface SetAppAttributeOptListener : BaseIdentifyResponseListener<Boolean>

    interface UpdateServerStatusListener : BaseIdentifyResponseListener<Boolean>

    interface ReferenceNumberListener : BaseIdentifyResponseListener<String>

    /**
     * Event names (sent through NautilusApp.sendEvent) that make NautilusUserInfo report a view.
     */
    enum class NautilusIdentifyEvent {
        VIEW_APPLICATION,
        VIEW_INITIALIZE,
        VIEW_USER_ATTRIBUTE
    }
}
