package com.seldedex.ma2.notification

import android.app.Activity
import android.location.Location
import android.os.Bundle
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.notification.api.OpenPushMessageRequest
import com.seldedex.ma2.notification.api.PushServiceApiClient
import com.seldedex.ma2.notification.api.PushServiceApiClientImpl
import com.seldedex.ma2.notification.api.PushServiceApiCommonErrorResponse
import com.seldedex.ma2.notification.api.RegisterDeviceRequest
import com.seldedex.ma2.notification.api.RegisterTokenRequest
import com.seldedex.ma2.notification.config.NautilusNotificationConfig
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Notification Interface Singleton Object Class
 */
object NautilusNotification: NautilusModule, NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify, NautilusLatestLocationFeeder by NautilusApp{
    /**
     * Extends Throwable, not Exception, so parseError hands listeners a generic Exception instead
     * of this type.
     */
    class NoDeviceTokenException : Throwable()

    /**
     * Also extends Throwable only, so listeners never see this type, only a generic Exception.
     */
    class InvalidDeviceIDException : Throwable()

    interface NotificationDeviceRegistrationResponseListener : BaseNotificationResponseListener<String>

    interface RegisterPushTargetResponseListener : BaseNotificationResponseListener<Unit>

    interface RemoteMessageListListener : BaseNotificationResponseListener<List<NautilusRemoteMessage>>

    /**
     * Callbacks run on an IO dispatcher thread, not the main thread. Each request ends in one
     * callback. The exception is onSuccess throwing: the coroutine handler catches that and
     * reports it again through onFailure or onApiProcessFailure.
     */
    interface BaseNotificationResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: NotificationApiError)
    }

    override val configFileName: String
        get() = "moduleapps-notification.json"

    /**
     * Storage key for the device ID. Changing it leaves IDs saved under the old key unread, so
     * devices would take the register-device path again.
     */
    private const val KEY_PUSH_DEVICE_ID = "PushDeviceID"
    private lateinit var notificationConfig: NautilusNotificationConfig
    internal val config: NautilusNotificationConfig
        get() = notificationConfig
    /**
     * The configured interval is multiplied by 1000, so a configured 5 gives 5000 ms.
     */
    private val retryWaitTimeMillis: Long
        get() = config.deviceTokenRetryTimeInterval * 1000L
    internal lateinit var apiClient: PushServiceApiClient
    /**
     * One long-lived scope is shared by all open-registration calls, which are fire-and-forget.
     */
    private val registerOpenPushMessageScope = CoroutineScope(Job() + Dispatchers.IO)
    // true if device token sent successfully
    internal var deviceTokenSendSucceeded = false
    private val initializeMutex = Mutex()
    private var moduleState = NautilusModuleStatus.UNINITIALIZED

    /**
     * Every read goes to storage through cryptographyUtil, and nothing is cached here. Setting
     * null or blank removes the entry instead of storing an empty value.
     */
    var notificationDeviceId: String?
        get() = loadPushDeviceId()
        private set(value) {
            if (value.isNullOrBlank()) {
                removePushDeviceId()
            } else {
                savePushDeviceId(value)
            }
        }

    /**
     * The mutex serializes concurrent initialize calls, so config and apiClient are built once.
     * addModule runs before the already-initialized check, so every call registers the module
     * again, even after success.
     */
    private suspend fun execInitialize() {
        withContext(Dispatchers.IO) {
            initializeMutex.withLock {
                if (!NautilusApp.initialized) {
                    moduleState = NautilusModuleStatus.UNINITIALIZED
                    // The state is reset and the caller gets IllegalStateException. NautilusApp
                    // must be initialized first in the same process.
                    throw IllegalStateException("NautilusNotification:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }

                NautilusApp.addModule(this@NautilusNotification)
                if (moduleState == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withContext
                }

                // Built from NautilusConfig only on the first successful call, because later calls
                // return before reaching this.
                notificationConfig = NautilusNotificationConfig(NautilusConfig)
                NetworkUtil.setLogLevel(nautilusLogLevel)
                // Initialize HTTP Client
                apiClient = PushServiceApiClientImpl(
                    nautilusApiKey,
                    nautilusConfig.environment,
                    nautilusAppInfo,
                    NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime))
                )
                // Set only after config and apiClient are assigned. checkModuleState throws while
                // UNINITIALIZED, so callers that check first never touch the lateinit fields too
                // early.
                moduleState = NautilusModuleStatus.SUCCESS
            }
        }
    }

    /**
     * Initialize Notification Module with settings and configs.
     * You are required to call the method first to use the module.
     *
     * @throws IllegalStateException NautilusAppの初期化が未実施
     */
    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * Order matters: an UNAVAILABLE identify module wins even over this module being
     * uninitialized. SUCCESS needs this module initialized, the identify module at SUCCESS and
     * NautilusConfig.isActive(). Every other mix is RESTRICTED, for example an uninitialized
     * identify module or an inactive config.
     */
    override val moduleStatus: NautilusModuleStatus
        get() {
            return if (NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE) NautilusModuleStatus.UNAVAILABLE
            else if (moduleState == NautilusModuleStatus.UNINITIALIZED) NautilusModuleStatus.UNINITIALIZED
            else if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS
                && NautilusConfig.isActive) NautilusModuleStatus.SUCCESS
            else NautilusModuleStatus.RESTRICTED
        }

    /**
     * Validate module state will be called by public methods
     */
    internal fun checkModuleState(checkRestricted: Boolean = true) {
        when(moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(
                NautilusNotification::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(
                NautilusNotification::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> if (checkRestricted) throw NautilusIllegalStateException(
                NautilusNotification::class.simpleName)
            else -> {} /* Nothing Do */
        }
    }

    /**
     * Register Device Token &amp; PId &amp; InstallID to push service<br>
     * 端末・PId・InstallIDの紐づけをpush serviceに登録する。
     *
     * @param deviceToken : Device Token
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic
    fun registerDeviceToken(deviceToken: String, responseListener: NotificationDeviceRegistrationResponseListener) {
        registerDevice(deviceToken, null, responseListener)
    }

    /**
     * Register InstallID &amp; PId to push service<br>
     * 端末・PIdの紐づけをpush serviceに登録する。
     *
     * @param installId : Install ID
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic
    fun registerInstallId(installId: String, responseListener: NotificationDeviceRegistrationResponseListener) {
        registerDevice(null, installId, responseListener)
    }

    /**
     * Register to push service<br>
     * Push Serviceへの登録を開始する。<br>
     *
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic
    fun registerNotificationDevice(responseListener: NotificationDeviceRegistrationResponseListener) {
        registerDevice(null, null, responseListener)
    }

    /**
     * With no stored device ID, the register-device API gets whichever of token and install ID was
     * given, and both may be null. Once an ID is stored, only the token API is used, so the
     * install-ID and no-argument entry points then fail with NoDeviceTokenException. Module-state
     * errors are thrown inside the coroutine, so they reach the listener, not the caller.
     */
    private fun registerDevice(deviceToken: String?, installId: String?, responseListener: NotificationDeviceRegistrationResponseListener) {
        // A new scope is created for each call and is not tied to any lifecycle. The handler turns
        // every failure into a listener callback.
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val registrationTarget = RegistrationTarget.PId(pId)
            // If notification device ID has already been obtained, API call is not executes
            val deviceId = if (notificationDeviceId.isNullOrBlank()) {
                // Call register device API
                val response =
                    apiClient.registerDevice(
                        RegisterDeviceRequest(
                            appVersion = nautilusAppInfo.appVersion,
                            appLocale = nautilusAppInfo.appLocale,
                            osVersion = nautilusAppInfo.osVersion,
                            shopAccountAppId = shopAccountAppId,
                            cId = cId,
                            pId = pId,
                            stage = nautilusConfig.environment.baasStage,
                            sendTargetKey = registrationTarget.key,
                            sendTargetKeyType = registrationTarget.keyType,
                            pushSendKey = deviceToken,
                            installId = installId
                        )
                    )
                response.deviceId
            } else {
                // A stored ID with a null token is a failure, not a no-op.
                if (deviceToken == null) throw NoDeviceTokenException()
                // Call register device token API
                val response =
                    apiClient.registerToken(
                        RegisterTokenRequest(
                            appVersion = nautilusAppInfo.appVersion,
                            appLocale = nautilusAppInfo.appLocale,
                            osVersion = nautilusAppInfo.osVersion,
                            shopAccountAppId = shopAccountAppId,
                            cId = cId,
                            pId = pId,
                            stage = nautilusConfig.environment.baasStage,
                            pushSendKey = deviceToken,
                            deviceId = notificationDeviceId!!
                        )
                    )
                // Register token has succeeded (no need to retry)
                deviceTokenSendSucceeded = true
                // The success flag is already set before this check, so a response without a
                // device ID still counts as a sent token.
                response.deviceId ?: throw NoDeviceTokenException()
            }
            // Only the register-device branch can reach this, because the token branch has already
            // thrown on null.
            if (deviceId == null) throw InvalidDeviceIDException()
            // The ID is stored before onSuccess runs, so a later call made from the listener takes
            // the token path.
            notificationDeviceId = deviceId
            responseListener.onSuccess(deviceId)
        }
    }
    /**
     * 
     * Token device at Push Service based on an push target key<br>
     *
     * @param registrationTarget : push target key。
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic
    fun registerPushTarget(registrationTarget: RegistrationTarget, responseListener: RegisterPushTargetResponseListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // A failure inside async cancels this coroutine and reaches the handler, so onSuccess
            // runs only after registration completes.
            val deferredResult = async { registerDeviceForPushService(registrationTarget) }
            deferredResult.await()
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * Register Push Message Open<br>
     * Ues this method if push message is not sent from Nautilus<br>
     * 開封時間登録メソッド<br>
     * Nautilusから配信されたものでない場合もこれを使う。
     *
     * @params pushId message ID
     * @params openType open message type (app transition...etc)
     * @params latitude user latitude (optional)
     * @params longitude user longitude (optional)
     *
     * If you use this method for messages delivered by Nautilus, be sure not to send Latitude and longitude otherwise the system deducts them again automatically because they are calculated by get the most recent user's location update.<br>
     * Nautilusから配信されたものに対して使う場合は緯度・経度は入れないこと。<br>
     * 位置情報はNautilusが最新の位置情報から算出する。
     */
    @JvmStatic
    fun registerOpenPushMessage(pushId: Int, pushIdType: Int, openType: Int, latitude: String?, longitude: String?) {
        // This check runs on the caller's thread, so unlike the listener-based methods this
        // overload throws state exceptions directly.
        checkModuleState()
        // Failures after launch are only logged, and the caller gets no result either way.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is MaBaasApiInvalidStatusCodeException) {
                Plank.de("failed((${throwable.javaClass.simpleName})):${throwable.errorResponse?.errorMessage} ${throwable.errorResponse?.date}")
            } else {
                Plank.de("failed(other):$throwable")
            }
        }

        registerOpenPushMessageScope.launch(exceptionHandler) {
            Plank.dd("pushId:$pushId, pushIdType:$pushIdType, openType:$openType, latitude:$latitude, longitude:$longitude")
            // Latest location data
            val latestLocation = getLatestLocation()

            //Open Push Message API invocation
            val response = apiClient.registerOpenPushMessage(
                OpenPushMessageRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    stage = nautilusConfig.environment.baasStage,
                    pushId = pushId,
                    pushIdType = pushIdType,
                    latitude = if (latitude != null && longitude != null)
                        latitude
                    else
                        latestLocation?.latitude.toLocationString(),
                    longitude = if (latitude != null && longitude != null)
                        longitude
                    else
                        latestLocation?.longitude.toLocationString(),
                    openType = openType,
                    // If notification device ID has not been obtained, an exception is thrown
                    deviceId = notificationDeviceId ?: throw IllegalArgumentException("Required value was null.")
                )
            )
            Plank.dd("succeeded:${response.date}")
        }
    }

    @JvmStatic fun registerOpenPushMessage(pushId: Int, pushIdType: Int, openType: PushOpenType, latitude: String?, longitude: String?) {
        registerOpenPushMessage(
            pushId = pushId,
            pushIdType = pushIdType,
            openType = openType.typeValue,
            latitude = latitude,
            longitude = longitude)
    }

    /**
     * Both coordinates come from the same Location. Unless both converted values are non-null, the
     * latest known location is used instead.
     */
    @JvmStatic fun registerOpenPushMessage(pushId: Int, pushIdType: Int, openType: Int, location: Location?) {
        registerOpenPushMessage(
            pushId = pushId,
            pushIdType = pushIdType,
            openType = openType,
            latitude = location?.latitude.toLocationString(),
            longitude = location?.longitude.toLocationString()
        )
    }

    @JvmStatic fun registerOpenPushMessage(pushId: Int, pushIdType: Int, openType: PushOpenType, location: Location?) {
        registerOpenPushMessage(
            pushId = pushId,
            pushIdType = pushIdType,
            openType = openType.typeValue,
            location = location)
    }

    /**
     * No token or install ID is sent. The returned device ID replaces the stored one, and a null
     * or blank ID clears it through the setter. Errors propagate to the suspending caller.
     */
    internal suspend fun registerDeviceForPushService(registrationTarget: RegistrationTarget) {
        withContext(Dispatchers.IO) {
            checkModuleState()
            val response = apiClient.registerDevice(
                RegisterDeviceRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    stage = nautilusConfig.environment.baasStage,
                    sendTargetKey = registrationTarget.key,
                    sendTargetKeyType = registrationTarget.keyType
                )
            )
            Plank.dd("succeeded:$response")
            notificationDeviceId = response.deviceId
        }
    }

    /**
     * @hide
     */
    internal suspend fun registerDeviceToken(pushSendKey: String) {
        withContext(Dispatchers.IO) {
            checkModuleState()
            val cachedDeviceId = notificationDeviceId

            // Register Token
            withContext(Dispatchers.IO) {
                sendDeviceToken(pushSendKey, cachedDeviceId)
            }
            Plank.dd("registerDeviceToken.registerToken end")

            withContext(Dispatchers.IO) {
                // Register the push target key for the device
                registerPushTarget(cachedDeviceId)
            }

            Plank.dd("end")
        }
    }

    private fun savePushDeviceId(deviceId: String?) {
        if (deviceId != null) {
            cryptographyUtil.save(KEY_PUSH_DEVICE_ID, deviceId)
        } else {
            removePushDeviceId()
        }
    }

    private fun loadPushDeviceId(): String? {
        return cryptographyUtil.load(KEY_PUSH_DEVICE_ID)
    }

    /**
     * Public, and allowed while RESTRICTED, but it throws when the module is uninitialized or
     * unavailable. The setter also calls this, so clearing the ID carries the same check.
     */
    fun removePushDeviceId() {
        checkModuleState(false)
        cryptographyUtil.remove(KEY_PUSH_DEVICE_ID)
    }

    /**
     * Installed on each launched request, this routes every uncaught failure to the listener
     * through parseError.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseNotificationResponseListener<T>): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(
                onApiProcessFailure = { responseListener.onApiProcessFailure(it) },
                onFailure = { responseListener.onFailure(it) }
            )
        }
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (NotificationApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Only an invalid-status error whose body is a PushServiceApiCommonErrorResponse reaches
     * onApiProcessFailure. Any other Exception goes to onFailure as is. Anything that is not an
     * Exception, including Errors and the Throwable subclasses declared above, becomes a generic
     * Exception, and its type is lost.
     */
    internal fun Throwable.parseError(onApiProcessFailure: (error: NotificationApiError) -> Unit, onFailure: (exception: Exception) -> Unit) {
        val throwable = this
        when {
            (throwable is MaBaasApiInvalidStatusCodeException &&
                    throwable.errorResponse is PushServiceApiCommonErrorResponse) -> {
                // The type check in the when condition guards this cast.
                val errorResponse = throwable.errorResponse as PushServiceApiCommonErrorResponse
                // errorCodeString keeps the raw code as text alongside the mapped
                // NautilusErrorCode.
                val error = NotificationApiError(
                    date = NautilusZonedDateTime(errorResponse.date),
                    errorMessage = errorResponse.errorMessage,
                    errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
                    errorCodeString = errorResponse.errorCode.toString(),
                    status = errorResponse.status,
                    deviceId = errorResponse.deviceId
                )
                onApiProcessFailure(error)
            }
            throwable is Exception -> onFailure(throwable)
            else -> onFailure(Exception("Unexpected!!"))
        }
    }

    /**
     * Get conditioned remote messages<br>
     * Asynchronous execution of the coroutine (suspend method)<br>
     * 指定された条件で公開中のリモートメッセージリストを取得する(非同期取得)。
     *
     * @param offset : start position<br/>
     * @param limit : maximum fetch entries<br/>
     * @param isExternalPushOnly : If set true, fetch external push message<br/>
     */
    suspend fun getRemoteNotifications(offset: Int, limit: Int, isExternalPushOnly: Boolean): List<NautilusRemoteMessage>{
        // Failures are thrown to the suspending caller instead of going to a listener.
        return withContext(Dispatchers.IO) {
            fetchRemoteNotifications(limit = limit, offset = offset, externalPushOnly = isExternalPushOnly)
        }
    }

    /**
     * Get remote messages list<br>
     * 配信条件が合うリモートメッセージリストを取得する。
     *
     * Retrieve a list of remote push messages being published.<br>
     * System per a user's location data and sending attribute data to display messages.<br>
     * Returned messages do not include Location Message or External Push Message at all<br>
     * 公開中のリモートメッセージリストを取得する。<br>
     * 端末内の位置情報・属性情報に基づき配信対象のメッセージのみがリストアップされる。<br>
     * ロケーションプッシュ(位置情報在りプッシュ)・外部配信情報は含まない。
     *
     * @param responseListener : Nautilus Notification API Response Listener
     * @see [NautilusRemoteMessage]
     */
    @JvmStatic fun getRemoteNotifications(responseListener: RemoteMessageListListener) {
        getRemoteNotificationsCore(responseListener = responseListener)
    }

    /**
     * 配信条件が合うリモートメッセージリストを取得する。<br>
     * Retrive remote messages list that comply data.
     *
     * Retrieve a list of remote push messages being published.<br>
     * System per a user's location data and sending attribute data to display messages.<br>
     * 公開中のリモートメッセージリストを取得する。<br>
     * 端末内の位置情報・属性情報に基づき配信対象のメッセージがリストアップされる。<br>
     *
     * @param isExternalPushOnly : If set true, fetch external push message<br/>
     *   If false, response entries exclude external push messages<br/>
     *   外部プッシュ配信、すなわちデバイスの状態によらず配信されるデータを含んで返す場合は"true"<br/>
     *   含まない場合は"false"とする。<br/>
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic fun getRemoteNotifications(isExternalPushOnly: Boolean, responseListener: RemoteMessageListListener) {
        getRemoteNotificationsCore(isExternalPushOnly = isExternalPushOnly,
            responseListener = responseListener)
    }

    /**
     * 複数にリモートメッセージリストを取得する。<br>
     * Retrieve a list of remote push messages being published.<br>
     *
     * @param checkDate : Date confirmed go to the previous notification (Set current time normally)<br/>
     *   Return messages with last updated after data on server include external push<br/>
     *   外部プッシュ配信以外(すなわち指定時間以前に配信されたもの)は送信日時「pushSendEndDate」に前回のプッシュ通知取得日時を設定する。<br/>
     *   データを取得した日時(端末の現在日時)を設定したい場合は、NautilusZonedDateTime.nowを使う。<br/>
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic fun getRemoteNotifications(checkDate: NautilusZonedDateTime, responseListener: RemoteMessageListListener) {
        getRemoteNotificationsCore(checkDate = checkDate, responseListener = responseListener)
    }

    /**
     * 指定数のリモートメッセージリストを取得する。<br>
     * Retrieve a list of remote push messages being published.<br>
     *
     * @param start Zero-based index of first result.
     * @param count Desired number of result entries.
     * @param checkDate : Date confirmed go to the previous notification (Set current time normally)<br/>
     *   Return messages with last updated after data on server include external push<br/>
     *   外部プッシュ配信以外(すなわち指定時間以前に配信されたもの)は送信日時「pushSendEndDate」に前回のプッシュ通知取得日時を設定する。<br/>
     *   データを取得した日時(端末の現在日時)を設定したい場合は、NautilusZonedDateTime.nowを使う。<br/>
     * @param responseListener : Nautilus Notification API Response Listener
     */
    @JvmStatic fun getRemoteNotifications(start: Int, count: Int, checkDate: NautilusZonedDateTime?, isExternalPushOnly: Boolean?, responseListener: RemoteMessageListListener) {
        getRemoteNotificationsCore(start, count, checkDate, isExternalPushOnly, responseListener)
    }

    @JvmStatic fun getRemoteNotifications(start: Int, count: Int, checkDate: NautilusZonedDateTime?,responseListener: RemoteMessageListListener ) {
        getRemoteNotifications(start, count, checkDate, null, responseListener)
    }

    @JvmStatic fun getRemoteNotifications(start: Int, count: Int, responseListener: RemoteMessageListListener ) {
        getRemoteNotifications(start, count, null, null, responseListener)
    }

    /**
     * A null argument means the value was not given. count is passed ahead of start here, the
     * reverse of this method's own parameter order.
     */
    private fun getRemoteNotificationsCore(start: Int? = null, count: Int? = null,
                                           checkDate: NautilusZonedDateTime? = null,
                                           isExternalPushOnly: Boolean? = null,
                                           responseListener: RemoteMessageListListener) {
        CoroutineScope(Dispatchers.IO).launch(createCoroutineExceptionHandler(responseListener)) {
            loadRemoteNotifications(responseListener, count, start, checkDate, isExternalPushOnly)
        }
    }

    /**
     * These lifecycle callbacks come from the implemented interfaces, and this module does nothing
     * on them.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onPause() {}

    override fun onResume() {}
}
