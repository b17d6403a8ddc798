/*
 * Keeps an estimate of server time for the app as a module registered with NautilusApp.
 * Initialization builds the config and API client, marks the module RESTRICTED and starts a first
 * time check in the background. now() reads a stored server timestamp and the stored local time of
 * its response, then adds the local time elapsed since that response. A repeating update loop runs
 * as updateServerTimeJob: onPause cancels it, while onResume and both interval setters relaunch
 * it. Failures go through parseError, which marks status INVALID and routes the error to listener
 * callbacks.
 */
package com.seldedex.ma2.server_time

import android.app.Activity
import android.os.Bundle
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.NautilusUnavailableException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.server_time.api.TimeCheckApiClient
import com.seldedex.ma2.server_time.api.TimeCheckApiClientImpl
import com.seldedex.ma2.server_time.config.NautilusServerTimeConfig
import com.seldedex.ma2.tools.logging.LogLevel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Implements NautilusCore by delegating to NautilusApp, so core members used unqualified here,
 * such as nautilusLogLevel, are forwarded to that object.
 */
object NautilusServerTime : NautilusModule, NautilusCore by NautilusApp {

    /**
     * Storage keys read through cryptographyUtil: one for the server time string, one for the
     * local epoch millis when that response arrived.
     */
    private const val KEY_SERVER_TIME_JST = "__NAUTILUS_SERVER_TIME_JST"
    private const val KEY_SERVER_TIME_RESPONSE_TIME = "__NAUTILUS_SERVER_TIME_RESPONSE_TIME"
    /**
     * Server time strings have a four-digit year, then two digits each for month, day, hour,
     * minute and second, with no separators.
     */
    private const val PATTERN_SERVER_TIME_API = "uuuuMMddHHmmss"

    /**
     * Interval in seconds before retrying after a failed update. The initial value is 1 minute.
     * Values of [minimumUpdateInterval] seconds or less are ignored.
     */
    private var retryTimeInterval_ = 60
    @JvmStatic
    var retryTimeInterval: Int
        get() = retryTimeInterval_
        set(value) {
            // The bound is exclusive: 10 is rejected, 11 is accepted. The loop is restarted even
            // when the value is rejected.
            if (value <= minimumUpdateInterval) {
                Plank.dd("Ignore new retryTimeInterval.")
            } else {
                retryTimeInterval_ = value
            }
            // Cancels the running loop so the new interval takes effect. The relaunch passes
            // forceSkip, so under VALID status the first wait is a full update interval rather
            // than the time remaining.
            updateServerTimeJob?.cancel()
            // A failure that escapes the loop resets the module to UNINITIALIZED, after which
            // checkModuleState throws on every call.
            val handler = CoroutineExceptionHandler { _, it ->
                Plank.w("retryTimeInterval(set) startContinuousUpdateServerTime failed:" + it.message)
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
            }
            updateServerTimeJob = updateServerTimeScope.launch(handler) {
                startContinuousUpdateServerTime(forceSkip = true)
            }
        }

    /**
     * Interval in seconds between server time updates. The initial value is 10 minutes.
     * Values of [minimumUpdateInterval] seconds or less are ignored.
     */
    private var updateTimeInterval_ = 600
    @JvmStatic
    var updateTimeInterval: Int
        get() = updateTimeInterval_
        set(value) {
            if (value <= minimumUpdateInterval) {
                Plank.dd("Ignore new updateTimeInterval.")
            } else {
                updateTimeInterval_ = value
            }
            // Same restart as for retryTimeInterval, including when the new value is rejected.
            updateServerTimeJob?.cancel()
            val handler = CoroutineExceptionHandler { _, it ->
                Plank.w("updateTimeInterval(set) startContinuousUpdateServerTime failed:" + it.message)
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
            }
            updateServerTimeJob = updateServerTimeScope.launch(handler) {
                startContinuousUpdateServerTime(forceSkip = true)
            }
        }

    /** Interval values must be greater than this (in seconds). */
    @JvmStatic
    val minimumUpdateInterval = 10 // 10 seconds

    /**
     * Internal state only; moduleStatus reports it directly only when it is UNINITIALIZED.
     */
    internal var _moduleStatus: NautilusModuleStatus = NautilusModuleStatus.UNINITIALIZED

    override val moduleStatus: NautilusModuleStatus
        get() {
            // Any state other than UNINITIALIZED is reported as SUCCESS or RESTRICTED, depending
            // solely on NautilusConfig.isActive.
            return when (_moduleStatus) {
                NautilusModuleStatus.UNINITIALIZED -> NautilusModuleStatus.UNINITIALIZED
                else -> when (NautilusConfig.isActive) {
                    true -> NautilusModuleStatus.SUCCESS
                    false -> NautilusModuleStatus.RESTRICTED
                }
            }
        }

    override val configFileName: String
        get() = "moduleapps-servertime.json"

    /**
     * Assigned in execInitialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusServerTimeConfig

    /**
     * Null until a check has run. now() needs VALID, and startContinuousUpdateServerTime picks its
     * first wait from this value.
     */
    internal var status: NautilusServerTimeStatus? = null

    internal var apiClient: TimeCheckApiClient? = null

    /**
     * Holds the update loop on the IO dispatcher; updateServerTimeJob references the loop
     * currently running in it.
     */
    private val updateServerTimeScope = CoroutineScope(Job() + Dispatchers.IO)
    internal var updateServerTimeJob: Job? = null
    internal var waitForNetworkAvailableJob: Job? = null

    ////////////////////////// Public functions region ///////////////////////////

    private val initializeMutex = Mutex()

    /**
     * call after NautilusApp.initialize(Context, NautilusConfig)
     */
    override suspend fun initialize() {
        execInitialize()
    }

    /**
     * Relaunches the loop only if there is no job yet or the existing one was cancelled, for
     * example by onPause.
     */
    override fun onResume() {
        if (updateServerTimeJob == null ||
                updateServerTimeJob?.isCancelled == true) {

            // A cancelled job that has not yet completed is passed to
            // cancelUpdateServerTimeJobOnResume on a separate scope before the new loop starts.
            if (updateServerTimeJob == null || updateServerTimeJob?.isCompleted == false) {
                CoroutineScope(Job() + Dispatchers.IO).launch(JobCancelExceptionHandler()) {
                    cancelUpdateServerTimeJobOnResume()
                }
            }

            updateServerTimeJob = updateServerTimeScope.launch(ContinuousUpdateExceptionHandler()) {
                startContinuousUpdateOnResume()
            }
        }
    }

    /**
     * Stops only the loop; status and stored values remain, so now() keeps answering while paused.
     */
    override fun onPause() {
        updateServerTimeJob?.cancel()
    }

    /**
     * Passing false lets RESTRICTED through; now() does this, so it still answers when the config
     * is inactive.
     */
    internal fun checkModuleState(checkRestricted: Boolean = true) {
        when (moduleStatus) {
            NautilusModuleStatus.UNINITIALIZED ->
                throw NautilusUninitializedException(NautilusServerTime::class.simpleName)
            NautilusModuleStatus.UNAVAILABLE ->
                throw NautilusUnavailableException(NautilusServerTime::class.simpleName)
            NautilusModuleStatus.RESTRICTED ->
                if (checkRestricted) {
                    throw NautilusIllegalStateException(NautilusServerTime::class.simpleName)
                }
            NautilusModuleStatus.SUCCESS -> {}
        }
    }

    /**
     * Returns null if no valid server time is available, e.g. after a network failure.
     *
     * @return NautilusZonedDateTime
     */
    fun now(): NautilusZonedDateTime? {

        checkModuleState(false)

        // Returns null after any failure routed through parseError, or before the first successful
        // check.
        if (status != NautilusServerTimeStatus.VALID) {
            return null
        }

        val raw_SERVER_TIME_RESPONSE_TIME = cryptographyUtil.getRawLong(KEY_SERVER_TIME_RESPONSE_TIME, 0L)
        val raw_SERVER_TIME = cryptographyUtil.getRawString(KEY_SERVER_TIME_JST)
        // A stored response time of 0 counts as missing, the same as a missing time string.
        if (raw_SERVER_TIME == null ||
                raw_SERVER_TIME_RESPONSE_TIME == 0L) {
            return null
        }

        var nowServerTime: NautilusZonedDateTime? = null

        val nowMillis = DatetimeUtil.nowEpochMilli()
        if (nautilusLogLevel == LogLevel.All) {
            val now = DatetimeUtil.getDateTimeString(nowMillis, "uuuu-MM-dd'T'HH:mm:ssXXX")
            val lastUpdated = DatetimeUtil.getDateTimeString(raw_SERVER_TIME_RESPONSE_TIME, "uuuu-MM-dd'T'HH:mm:ssXXX")
            Plank.dd("lastUpdated:$lastUpdated now:$now")
        }

        val serverTimeMillis = DatetimeUtil.getEpochMilliFromLocalDateTime(
                raw_SERVER_TIME, PATTERN_SERVER_TIME_API)

        // Local milliseconds elapsed since the response was stored. Example: server millis
        // 1,000,000, stored at local 400,000, now 460,000 gives 1,060,000. If the device clock
        // changes, diff shifts by the same amount.
        val diff = nowMillis - raw_SERVER_TIME_RESPONSE_TIME

        val newServerTimeOfNow = serverTimeMillis + diff
        val isoDateTime = DatetimeUtil.getDateTimeString(
                newServerTimeOfNow,
                "uuuu-MM-dd'T'HH:mm:ssXXX")

        // if failed to format, stays null.
        if (isoDateTime != null) {
            // Built from an ISO string with an offset; when formatting fails, the result stays
            // null.
            nowServerTime = NautilusZonedDateTime(isoDateTime)
        }

        return nowServerTime
    }

    /**
     * parseError chooses the callback: an API status-code failure goes to onApiProcessFailure, and
     * any other failure goes to onFailure.
     */
    interface ServerTimeUpdateListener {
        fun onSuccess(now: NautilusZonedDateTime)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: ServerTimeApiError)
    }

    /**
     * Updates the server time and reports the result to [listener].
     */
    fun updateServerTime(listener: ServerTimeUpdateListener) {

        // Returns at once on a new scope for each call. The result arrives only through the
        // listener, and thrown errors reach UpdateServerTimeExceptionHandler.
        CoroutineScope(Dispatchers.IO).launch(UpdateServerTimeExceptionHandler(listener)) {
            updateServerTimeOneShotWithCheck(listener)
        }
    }

    ////////////////////////// Private functions region ///////////////////////////

    /**
     * Sets up the config and API client and starts the initial time check.
     */
    private suspend fun execInitialize() {

        // Runs on IO under the mutex, so concurrent initialize calls take turns.
        withContext(Dispatchers.IO) {
            // only one coroutine initializes at a time.
            initializeMutex.withLock {

                // Fails before the module is registered, with the status reset to UNINITIALIZED.
                if (!NautilusApp.initialized) {
                    _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                    throw IllegalStateException("NautilusServerTime:NautilusApp is not initialized in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first in Application.onCreate().}")
                }

                // Registration happens on every call, before the already-initialized check.
                NautilusApp.addModule(this@NautilusServerTime)
                if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                    Plank.w("initialize abort:already initialized")
                    return@withLock
                }

                // initialize config
                config = NautilusServerTimeConfig(NautilusConfig)

                // set logging level
                NetworkUtil.setLogLevel(nautilusLogLevel)

                // init API client
                val clientSettings = NetworkClientSettings(timeoutTime = config.networkTimeoutTime)
                // Uses the network timeout from the module config and the environment from the
                // core config.
                apiClient = TimeCheckApiClientImpl(
                        nautilusConfig.environment,
                        NetworkUtil.okHttpClient(clientSettings)
                )

                // prepare initialize done.
                _moduleStatus = NautilusModuleStatus.RESTRICTED

                // exception handler for the initial time check
                val errorHandler = InitializeExceptionHandler(this@NautilusServerTime)

                // The first check is not awaited, so initialize returns before any server time
                // exists, and now() gives null until status becomes VALID.
                CoroutineScope(Dispatchers.IO).launch(errorHandler) {
                    startServerTimeUpdateOnInit()
                }
            }
        }
    }

    /**
     * Updates the server time repeatedly.
     */
    internal suspend fun startContinuousUpdateServerTime(
            withDelay: Boolean = true,
            forceSkip: Boolean = false) {

        // note:retryTimeInterval_ and updateTimeInterval_ are sec. unit.
        val updateIntervalMilli = updateTimeInterval * 1000L
        // Seconds converted to milliseconds, for example 60 becomes 60,000.
        val retryIntervalMilli = retryTimeInterval * 1000L

        // Chooses the wait before the first request from the current status. Passing withDelay
        // false skips every wait in this block.
        when (status) {
            NautilusServerTimeStatus.VALID -> {
                val raw_lastUpdated = cryptographyUtil.getRawLong(KEY_SERVER_TIME_RESPONSE_TIME, 0L)
                // A stored value of 0 means no response time has been saved.
                if (raw_lastUpdated == 0L) {
                    // no update time has been stored yet.
                    if (withDelay) {
                        delay(retryIntervalMilli)
                    }
                } else {
                    val nowMillis = DatetimeUtil.nowEpochMilli()
                    // With a 600,000 ms interval and an update 150,000 ms ago, this waits 450,000.
                    // After 700,000 ms the value is negative and no wait happens. A stored time
                    // 100,000 ahead of now gives 700,000, which minOf caps at 600,000.
                    val remainMilli = updateIntervalMilli - (nowMillis - raw_lastUpdated)
                    Plank.dd("remainMilli:$remainMilli")
                    if (nautilusLogLevel == LogLevel.All) {
                        val now = DatetimeUtil.getDateTimeString(nowMillis, "uuuu-MM-dd'T'HH:mm:ssXXX")
                        val lastUpdated = DatetimeUtil.getDateTimeString(raw_lastUpdated, "uuuu-MM-dd'T'HH:mm:ssXXX")
                        Plank.dd("lastUpdated:$lastUpdated now:$now")
                    }
                    if ((forceSkip || remainMilli > 0) && withDelay) {
                        if (forceSkip) {
                            delay(updateIntervalMilli)
                        } else {
                            delay(minOf(remainMilli, updateIntervalMilli))
                        }
                    }
                }
            }
            // After a failure, waits the retry interval before trying again.
            NautilusServerTimeStatus.INVALID -> {
                if (withDelay) {
                    delay(retryIntervalMilli)
                }
            }
            else -> {
                // no status yet or an update is needed: update without waiting.
            }
        }

        // A cancellation point before the first request. The loop ends only by cancellation or by
        // an escaping exception.
        yield()
        while (true) {
            // simply ignore result
            updateServerTimeOneShot()

            // Every attempt, successful or not, is followed by the update interval; the retry
            // interval applies only to the first wait.
            delay(updateIntervalMilli)
            yield()
        }
    }

    /**
     * Returns the Job produced by serverTimeOneShotUpdate; the loop ignores it.
     */
    internal suspend fun updateServerTimeOneShot(listener: ServerTimeUpdateListener? = null)
            : Job {

        return withContext(Dispatchers.IO) {
            serverTimeOneShotUpdate(listener, this@NautilusServerTime)
        }
    }

    /** The form the exception handler calls, with the throwable as its first argument. */
    @JvmName("parseErrorOf")
    internal fun parseError(error: Throwable, onApiProcessFailure: (ServerTimeApiError) -> Unit, onFailure: (Exception) -> Unit) =
        error.parseError(onApiProcessFailure, onFailure)

    /**
     * Marks status INVALID before dispatching, for every throwable routed here.
     */
    internal fun Throwable.parseError(
            onApiProcessFailure: (ServerTimeApiError) -> Unit,
            onFailure: (exception: Exception) -> Unit) {
        status = NautilusServerTimeStatus.INVALID
        when (this) {
            is MaBaasApiInvalidStatusCodeException -> {
                // errorResponse may be null, in which case the reported message is null.
                val errRes = this.errorResponse
                onApiProcessFailure(
                        ServerTimeApiError(
                                errorMessage = errRes?.errorMessage
                        )
                )
            }
            is Exception -> {
                onFailure(this)
            }
            else -> {
                // Throwables that are not Exceptions are replaced by a generic Exception, and the
                // original is not passed on.
                onFailure(Exception("Unexpected!!"))
            }
        }
    }

    /**
     * Adapts a listener into a coroutine exception handler so that uncaught errors reach the same
     * callbacks.
     */
    internal fun createCoroutineExceptionHandler(
            responseListener: ServerTimeUpdateListener)
            : CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            throwable.parseError(
                    { error -> responseListener.onApiProcessFailure(error) },
                    { exception -> responseListener.onFailure(exception) })
        }
    }

    // activity lifecycle callbacks are not used.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
