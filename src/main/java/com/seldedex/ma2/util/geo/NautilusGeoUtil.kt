/*
 * Fetches the municipalities of a prefecture from a remote API and hands them to a listener, once
 * the module has been initialized. `initialize` runs on the IO dispatcher under a mutex. It
 * requires `NautilusApp` to be initialized first, then registers the module and builds the config
 * and API client. `moduleStatus` combines this module's own state with the Identify module's
 * status and the active flag in the config. `getMunicipalityList` checks that status, calls the
 * client and maps the items to zero-padded codes. Anything thrown along the way goes to a
 * coroutine exception handler, where `parseError` separates API error bodies from other failures.
 */
package com.seldedex.ma2.util.geo

import android.app.Activity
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
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.api.GeoUtilApiClient
import com.seldedex.ma2.util.geo.api.GeoUtilApiClientImpl
import com.seldedex.ma2.util.geo.api.GeoUtilApiCommonErrorResponse
import com.seldedex.ma2.util.geo.api.GeoUtilApiError
import com.seldedex.ma2.util.geo.api.MunicipalityListRequest
import com.seldedex.ma2.util.geo.config.NautilusGeoUtilConfig
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusGeoUtil : NautilusModule,
    NautilusCore by NautilusApp,
    NautilusIdentifyModule by NautilusIdentify,
    NautilusLatestLocationFeeder by NautilusApp {

    /**
     * Municipality ids are left-padded to this many characters, so 1101 becomes "01101".
     * `padStart` never truncates, so longer ids are kept as they are.
     */
    private const val LENGTH = 5
    private const val START_PADDING_CHAR = '0'

    /**
     * Assigned only in `execInitialize`, so reading it before a successful initialize throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var config: NautilusGeoUtilConfig
    override val configFileName: String = "moduleapps-geoutil.json"

    // region Module states
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED
    /**
     * The order of the branches matters: an UNAVAILABLE Identify wins even before this module is
     * initialized. After initialization, an Identify status other than SUCCESS, or an inactive
     * config, yields RESTRICTED. For example, a local SUCCESS with Identify RESTRICTED reports
     * RESTRICTED.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = when {
            // Identifyの状態がUNAVAILABLEの場合、後続のチェックは行わない
            NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE -> NautilusModuleStatus.UNAVAILABLE
            _moduleStatus == NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
            NautilusIdentify.moduleStatus != NautilusModuleStatus.SUCCESS ||
                !NautilusConfig.isActive -> NautilusModuleStatus.RESTRICTED
            else -> NautilusModuleStatus.SUCCESS
        }
    // endregion

    // region Initialize Methods
    override suspend fun initialize() = execInitialize()

    /**
     * 実際のInitializeメソッドです。
     *
     * @see NautilusModule.initialize
     */
    private suspend fun execInitialize() = withContext(Dispatchers.IO) {
        // Serialises concurrent initialize calls so that only one of them builds the config and
        // client at a time.
        initializeMutex.withLock {
            // This precondition fails by resetting the local state to UNINITIALIZED and throwing,
            // before anything is registered.
            if (!NautilusApp.initialized) {
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException(
                    "NautilusGeoUtil:NautilusApp is not initialized " +
                        "in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" "
                        + "first in Application.onCreate().}")
            }

            // This runs on every call, including calls that then return early because the module
            // is already initialized.
            NautilusApp.addModule(this@NautilusGeoUtil)

            // Returning here leaves the existing config and API client untouched.
            if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withContext
            }

            config = NautilusGeoUtilConfig(NautilusConfig)

            // NetworkUtilの設定
            NetworkUtil.setLogLevel(nautilusLogLevel)

            // Reads `config.networkTimeoutTime`, so this must stay after the config assignment
            // above.
            apiClient =
                GeoUtilApiClientImpl(
                    nautilusApiKey,
                    nautilusConfig.environment,
                    nautilusAppInfo,
                    NetworkUtil.okHttpClient(
                        NetworkClientSettings(
                            timeoutTime = config.networkTimeoutTime),
                    ))
            // The status is set last, so `moduleStatus` reports SUCCESS only once `apiClient` is
            // assigned.
            _moduleStatus = NautilusModuleStatus.SUCCESS
        }
    }

    private val initializeMutex = Mutex()

    // endregion

    // region Life cycle
    override fun onResume() {
        // 何もしない
    }

    override fun onPause() {
        // 何もしない
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    // endregion

    // region API通信
    private fun checkModuleState(checkRestricted: Boolean = true) {
        // SUCCESS passes. RESTRICTED throws only when `checkRestricted` is true, and UNINITIALIZED
        // and UNAVAILABLE always throw.
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(NautilusGeoUtil::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE ->
                throw NautilusUnavailableException(NautilusGeoUtil::class.simpleName)
            NautilusModuleStatus.RESTRICTED -> {
                if (checkRestricted) {
                    throw NautilusIllegalStateException(NautilusGeoUtil::class.simpleName)
                }
            }
            else -> {
                /* nop */
            }

        }
    }

    /**
     * A status of SUCCESS implies that initialize finished, so passing `checkModuleState`
     * guarantees that this property is set.
     */
    private lateinit var apiClient: GeoUtilApiClient

    /**
     * Each call to `getMunicipalityList` reports through these callbacks on an IO thread, not the
     * main thread. An exception thrown inside `onSuccess` also reaches the handler and is reported
     * through `onFailure`.
     */
    interface MunicipalityListResponseListener {
        fun onSuccess(result: List<NautilusMunicipalityCode>)

        fun onApiProcessFailure(error: GeoUtilApiError)

        fun onFailure(exception: Exception)
    }

    /**
     * Returns immediately; the result arrives later through the listener.
     */
    @JvmStatic
    fun getMunicipalityList(
        prefectureCode: NautilusPrefectureCode,
        responseListener: MunicipalityListResponseListener
    ) {
        // A new scope is created for each call. It is not tied to any lifecycle, and no handle is
        // returned for cancelling it.
        CoroutineScope(Dispatchers.IO).launch(
            createCoroutineExceptionHandler(responseListener),
        ) {
            // Throws inside the coroutine, so a bad status reaches the listener through the
            // exception handler rather than the caller.
            checkModuleState()
            val response = apiClient.getMunicipalityList(
                MunicipalityListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    prefId = prefectureCode.prefectureCode
                )
            )
            // A null item list is reported as an empty list rather than as a failure.
            val result = response.items?.map {
                val municipalityCode = it.municipalityId.toString().padStart(LENGTH, START_PADDING_CHAR)
                NautilusMunicipalityCode(it.municipalityId, municipalityCode, it.municipalityName)
            } ?: emptyList()
            responseListener.onSuccess(result)
        }
    }

    /**
     * Routes a failure to one of two callbacks. Only an invalid-status exception whose body is a
     * `GeoUtilApiCommonErrorResponse` becomes an API error; everything else goes to `onFailure`.
     */
    fun parseError(
        throwable: Throwable,
        onApiProcessFailure: (GeoUtilApiError) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        if (throwable !is MaBaasApiInvalidStatusCodeException) {
            return if (throwable is Exception) {
                onFailure(throwable)
            } else {
                // A `Throwable` that is not an `Exception` is replaced by a generic `Exception`,
                // so its original type is not passed on.
                onFailure(Exception("Unexpected!!"))
            }
        }

        when (val error = throwable.errorResponse) {
            is GeoUtilApiCommonErrorResponse -> {
                // The raw error code is kept as a string alongside the value mapped by
                // `NautilusErrorCode.fromValue`.
                onApiProcessFailure(
                    GeoUtilApiError(
                        date = NautilusZonedDateTime(error.date),
                        errorMessage = error.errorMessage,
                        errorCode = NautilusErrorCode.fromValue(error.errorCode),
                        errorCodeString = error.errorCode.toString(),
                        pId = error.pId
                    )
                )
            }
            else -> {
                // Error bodies of any other type fall back to reporting the original exception.
                if (throwable is Exception) {
                    onFailure(throwable)
                } else {
                    onFailure(Exception("Unexpected!!"))
                }
            }
        }
    }

    /**
     * Installed on each launched coroutine, so uncaught exceptions from the status check, the API
     * call or the mapping all end up in `parseError`.
     */
    private fun createCoroutineExceptionHandler(responseListener: MunicipalityListResponseListener) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The exception is logged before it is dispatched to the listener.
                Plank.de(exception)
                parseError(
                    throwable = exception,
                    onApiProcessFailure = responseListener::onApiProcessFailure,
                    onFailure = responseListener::onFailure
                )
            }
        }
    // endregion
}
