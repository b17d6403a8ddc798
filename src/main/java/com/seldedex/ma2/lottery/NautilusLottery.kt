/*
 * Lottery module singleton: once initialize() builds its config and API client, four public entry
 * points (list, count, interval check, apply) each launch a coroutine on Dispatchers.IO, check
 * module status, then call an extension function that builds a request, calls apiClient and passes
 * the result to a listener. Failures, including module-state exceptions, reach the listener
 * through an exception handler. That handler sends parsed API error responses to
 * onApiProcessFailure and all other exceptions to onFailure. Status combines this module's own
 * flag with NautilusIdentify's status and NautilusConfig.isActive.
 */
package com.seldedex.ma2.lottery

import android.app.Activity
import android.os.Bundle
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
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.lottery.api.LotteryApiClient
import com.seldedex.ma2.lottery.api.LotteryApiClientImpl
import com.seldedex.ma2.lottery.api.LotteryApiCommonErrorResponse
import com.seldedex.ma2.lottery.config.NautilusLotteryConfig
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusLottery : NautilusModule,
    NautilusIdentifyModule by NautilusIdentify,
    NautilusCore by NautilusApp {

    /**
     * Listeners are called from the Dispatchers.IO coroutine, not the main thread, so UI work
     * needs its own thread switch.
     */
    interface BaseCouponResponseListener<T> {
        /**
         * 成功
         */
        fun onSuccess(result: T)

        /**
         * API 処理失敗
         */
        fun onApiProcessFailure(error: LotteryApiError)

        /**
         *  その他の異常終了
         */
        fun onFailure(exception: Exception)
    }

    interface LotteryListResponseListener : BaseCouponResponseListener<List<Lottery>>

    interface ListCountResponseListener : BaseCouponResponseListener<Int>

    interface LotteryApplyResponseListener : BaseCouponResponseListener<LotteryResult>

    interface IntervalCheckResponseListener : BaseCouponResponseListener<LotteryIntervalCheckResult>

    private const val PATTERN_ISO_8601_JSR310 = "yyyy-MM-dd'T'HH:mm:ssXXX"
    private const val IGNORE_MISSED_VALUE = 1
    override val configFileName: String
        get() = "moduleapps-lottery.json"

    /**
     * Both lateinit fields are assigned in execInitialize before _moduleStatus becomes SUCCESS, so
     * checkModuleState stops entry points from reaching them uninitialized.
     */
    internal lateinit var apiClient: LotteryApiClient

    internal lateinit var config: NautilusLotteryConfig

    /**
     * This object only ever sets UNINITIALIZED or SUCCESS here; RESTRICTED and UNAVAILABLE come
     * from the moduleStatus getter.
     */
    private var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    /**
     * Checks run in order, so NautilusIdentify being UNAVAILABLE wins even before initialization.
     * Example: own flag SUCCESS and Identify SUCCESS but NautilusConfig.isActive false gives
     * RESTRICTED, as does Identify in any state other than SUCCESS or UNAVAILABLE.
     */
    override val moduleStatus: NautilusModuleStatus
        get() = if (NautilusIdentify.moduleStatus == NautilusModuleStatus.UNAVAILABLE) {
            NautilusModuleStatus.UNAVAILABLE
        } else if (_moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            NautilusModuleStatus.UNINITIALIZED
        } else if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS && NautilusConfig.isActive) {
            NautilusModuleStatus.SUCCESS
        } else {
            NautilusModuleStatus.RESTRICTED
        }

    /**
     * Serializes initialize() calls so two concurrent callers cannot both build config and
     * apiClient.
     */
    private val initializeMutex = Mutex()

    /**
     * @throws NautilusUninitializedException
     * @throws NautilusUnavailableException
     * @throws NautilusIllegalStateException
     */
    private fun checkModuleState(checkRestricted: Boolean = true) {
        // Every entry point here uses the default checkRestricted of true, so only SUCCESS returns
        // normally and every other status throws.
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED -> throw NautilusUninitializedException(
                NautilusLottery::class.simpleName!!
            )
            NautilusModuleStatus.UNAVAILABLE -> throw NautilusUnavailableException(
                NautilusLottery::class.simpleName!!
            )
            NautilusModuleStatus.RESTRICTED -> {
                if (checkRestricted) {
                    throw NautilusIllegalStateException(NautilusLottery::class.simpleName!!)
                }
            }
            else -> Unit
        }
    }

    /**
     * @throws IllegalStateException
     */
    private suspend fun execInitialize() {
        return withContext(Dispatchers.IO) {

            initializeMutex.withLock {
                // A missing NautilusApp setup also resets the flag, so a module that earlier
                // reached SUCCESS reports UNINITIALIZED afterwards.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException(
                        "NautilusLottery:NautilusApp is not initialized in this process. " +
                                "call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}"
                    )
                }

                // Registration runs on every call, before the already-initialized check.
                NautilusApp.addModule(this@NautilusLottery)

                // A repeated initialize() returns here without rebuilding config or apiClient;
                // returning from inside withLock still releases the mutex.
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withContext
                }

                // config must exist before apiClient because the HTTP client timeout comes from
                // config.networkTimeoutTime.
                config = NautilusLotteryConfig(NautilusConfig)

                NetworkUtil.setLogLevel(nautilusLogLevel)

                apiClient = LotteryApiClientImpl(
                    nautilusApiKey,
                    nautilusConfig.environment,
                    nautilusAppInfo,
                    NetworkUtil.okHttpClient(NetworkClientSettings(config.networkTimeoutTime))
                )

                // Set last, so an exception while building config or the client leaves the earlier
                // status in place.
                _moduleStatus = NautilusModuleStatus.SUCCESS
            }
        }
    }

    override suspend fun initialize() {
        return execInitialize()
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (LotteryApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    internal fun Throwable.parseError(
        onApiProcessFailure: ((error: LotteryApiError) -> Unit),
        onFailure: ((exception: Exception) -> Unit)
    ) {
        // errorResponse is non-null only for MaBaasApiInvalidStatusCodeException; every other
        // throwable falls to the later branches.
        val errorResponse = (this as? MaBaasApiInvalidStatusCodeException)?.errorResponse
        when {
            // Only a LotteryApiCommonErrorResponse body becomes an API failure; its errorCode is
            // kept both as a NautilusErrorCode and in string form.
            errorResponse is LotteryApiCommonErrorResponse -> {
                onApiProcessFailure(
                    LotteryApiError(
                        NautilusZonedDateTime(errorResponse.date),
                        errorResponse.errorMessage,
                        NautilusErrorCode.fromValue(errorResponse.errorCode),
                        errorResponse.errorCode.toString(),
                        errorResponse.pId
                    )
                )
            }
            // A Throwable that is not an Exception, such as an Error, is replaced by a generic
            // Exception because onFailure accepts only Exception.
            this is Exception -> {
                onFailure(this)
            }
            else ->
                onFailure(Exception("Unexpected!!"))
        }
    }

    /**
     * The private suspend counterparts run the request on Dispatchers.IO and return the value; the
     * public overloads report the same result through a listener.
     */
    private suspend fun getLotteryList(
        lotteryId: Int?,
        ignoreMissed: Boolean?
    ): List<Lottery> {
        return withContext(Dispatchers.IO) {
            getLotteryListItems(lotteryId, ignoreMissed)
        }
    }

    @JvmStatic
    fun getLotteryList(
        lotteryId: Int?,
        ignoreMissed: Boolean?,
        responseListener: LotteryListResponseListener
    ) {
        // Each call builds a fresh scope, so the launched coroutine is a root coroutine and any
        // exception thrown in it goes to the handler passed to launch.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(
            createCoroutineExceptionHandler(responseListener)
        ) {
            // Module Statusのチェック
            // 制限が適用されていない場合は動作する
            checkModuleState()

            // Reached only when status is SUCCESS; a thrown state exception skips this and ends in
            // responseListener.onFailure through the handler.
            val result = getLotteryList(lotteryId, ignoreMissed)
            // If onSuccess itself throws, the handler reports that exception to onFailure as well.
            responseListener.onSuccess(result)
        }
    }

    private suspend fun getLotteryCount(
        checkDateTime: NautilusZonedDateTime?,
        ignoreMissed: Boolean?
    ): Int {
        return withContext(Dispatchers.IO) {
            getLotteryCountValue(checkDateTime, ignoreMissed)
        }
    }

    @JvmStatic
    fun getLotteryCount(
        checkDateTime: NautilusZonedDateTime?,
        ignoreMissed: Boolean?,
        responseListener: ListCountResponseListener
    ) {
        // Same flow as getLotteryList: fresh IO scope, status check, then the count goes to
        // onSuccess.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(createCoroutineExceptionHandler(responseListener)) {
            // Module Statusのチェック
            // 制限が適用されていない場合は動作する
            checkModuleState()

            responseListener.onSuccess(
                getLotteryCount(
                    checkDateTime,
                    ignoreMissed
                )
            )
        }
    }

    private suspend fun checkInterval(lotteryId: Int): LotteryIntervalCheckResult {
        return withContext(Dispatchers.IO) {
            checkIntervalResult(lotteryId)
        }
    }

    @JvmStatic
    fun checkLotteryInterval(
        lotteryId: Int,
        responseListener: IntervalCheckResponseListener
    ) {
        // Same launch, check and report flow as the other entry points.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(
            createCoroutineExceptionHandler(responseListener)
        ) {
            // Module Statusのチェック
            // 制限が適用されていない場合は動作する
            checkModuleState()

            responseListener.onSuccess(
                checkInterval(
                    lotteryId
                )
            )
        }
    }

    private suspend fun executeLottery(
        lotteryId: Int
    ): LotteryResult {
        return withContext(Dispatchers.IO) {
            executeLotteryResult(lotteryId)
        }
    }

    @JvmStatic
    fun applyLottery(
        lotteryId: Int,
        responseListener: LotteryApplyResponseListener
    ) {
        // The state check runs before executeLottery, so a restricted or uninitialized module
        // never sends the apply request.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(
            createCoroutineExceptionHandler(responseListener)
        ) {
            // Module Statusのチェック
            // 制限が適用されていない場合は動作する
            checkModuleState()

            responseListener.onSuccess(
                executeLottery(
                    lotteryId
                )
            )
        }
    }

    /**
     * Generic over T so one factory serves all four listener types; unlike
     * NautilusLotteryExceptionHandler, it does not log before parsing the error.
     */
    private fun <T> createCoroutineExceptionHandler(
        responseListener: BaseCouponResponseListener<T>
    ): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(responseListener::onApiProcessFailure, responseListener::onFailure)
        }
    }

    /**
     * These lifecycle overrides do nothing in this module.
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
