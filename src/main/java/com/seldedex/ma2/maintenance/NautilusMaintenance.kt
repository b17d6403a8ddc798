/*
 * Checks whether the app is under maintenance and reports the outcome to one registered listener.
 * Initialization runs on the IO dispatcher under a mutex, builds the API client, then runs a first
 * check before returning. Later checks run on resume or on demand through checkMaintenance. Each
 * check asks for the system-wide maintenance file first and asks for the app-specific file only
 * when the system one reports no maintenance. The listener must be set before a check finishes to
 * receive its result.
 */
package com.seldedex.ma2.maintenance

import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.maintenance.api.MaintenanceApiClient
import com.seldedex.ma2.maintenance.api.MaintenanceApiClientImpl
import com.seldedex.ma2.maintenance.api.MaintenanceData
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusMaintenance : NautilusModule, NautilusCore by NautilusApp {
    /**
     * Starts UNINITIALIZED, becomes SUCCESS only after the first check completes, and becomes
     * UNAVAILABLE when that check throws.
     */
    private var _moduleStatus = NautilusModuleStatus.UNINITIALIZED
    override val moduleStatus: NautilusModuleStatus get() = _moduleStatus

    /**
     * Serializes concurrent initialize calls so that only one builds the client and runs the first
     * check at a time.
     */
    private val initializeMutex = Mutex()

    private lateinit var apiClient: MaintenanceApiClient
    private var checkMaintenanceListener: CheckMaintenanceListener? = null

    override suspend fun initialize() {
        execInitialize()
    }

    private suspend fun execInitialize(): Unit = withContext(
        Dispatchers.IO
    ) {
        initializeMutex.withLock {
            // Fails fast when the host app is not initialized, leaving the status UNINITIALIZED.
            if (!NautilusApp.initialized) {
                _moduleStatus = NautilusModuleStatus.UNINITIALIZED
                throw IllegalStateException("NautilusMaintenance:NautilusApp is not initialized " +
                        "in this process. call \"NautilusApp.initialize(Context, NautilusConfig)\" first " +
                        "in Application.onCreate().}"
                )
            }
            // Registers the module on every call, including repeated calls that stop at the status
            // test below.
            NautilusApp.addModule(this@NautilusMaintenance)

            // After a successful first check, a repeated call returns without rebuilding the
            // client. After UNAVAILABLE, the whole setup is retried.
            if (_moduleStatus == NautilusModuleStatus.SUCCESS) {
                Plank.w("initialize abort:already initialized")
                return@withLock
            }

            NetworkUtil.setLogLevel(nautilusLogLevel)

            // Every check reads apiClient, so a check launched before this assignment fails on the
            // lateinit access and reaches onCheckFailed.
            apiClient = MaintenanceApiClientImpl(
                nautilusConfig.environment,
                shopAccountAppId,
                NetworkUtil.okHttpClient(
                    NetworkClientSettings(
                        30
                    )
                )
            )

            // supervisorScope waits for the launched check, so the mutex stays held and initialize()
            // suspends until the first check finishes.
            supervisorScope {
                // Handles a failure of the first check here, so initialize itself does not rethrow
                // it.
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    _moduleStatus = NautilusModuleStatus.UNAVAILABLE
                    checkMaintenanceListener?.onCheckFailed(throwable)
                }

                launch(exceptionHandler) {
                    val checkResult = checkMaintenanceCore()

                    // Reached only when the requests completed without throwing, even if no
                    // maintenance was found.
                    _moduleStatus = NautilusModuleStatus.SUCCESS

                    checkMaintenanceListener?.onChecked(
                        checkResult.status != null,
                        checkResult.status,
                        checkResult.result
                    )
                }
            }
        }
    }

    /**
     * Returns the first positive result. For example, if the system file reports maintenance, the
     * result is SYSTEM_MAINTENANCE and no second request is made. If both files are negative, both
     * fields are null. The data can still be null alongside a status when the response has no
     * maintenanceData.
     */
    private suspend fun checkMaintenanceCore(): CheckMaintenanceResult {
        val systemApiResult = apiClient.getMaintenanceFile()
        if (systemApiResult.checkResult) {
            return CheckMaintenanceResult(
                status = NautilusMaintenanceStatus.SYSTEM_MAINTENANCE,
                result = systemApiResult.maintenanceData?.let { convert(it) }
            )
        }
        val appApiResult = apiClient.getAppMaintenanceFile()
        if (appApiResult.checkResult) {
            return CheckMaintenanceResult(
                status = NautilusMaintenanceStatus.INDIVIDUAL_MAINTENANCE,
                result = appApiResult.maintenanceData?.let { convert(it) }
            )
        }
        return CheckMaintenanceResult(
            status = null,
            result = null
        )
    }

    @JvmStatic
    fun checkMaintenance() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            checkMaintenanceListener?.onCheckFailed(throwable)
        }

        // Launches in a new scope, so the caller returns at once and the result reaches only the
        // listener. This path never changes the module status.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val result = checkMaintenanceCore()

            checkMaintenanceListener?.onChecked(
                result.status != null,
                result.status,
                result.result
            )
        }
    }

    /**
     * fromDatetime is always wrapped, while an absent toDatetime stays null.
     */
    private fun convert(data: MaintenanceData): NautilusMaintenanceData =
        NautilusMaintenanceData(
            NautilusZonedDateTime(data.fromDatetime),
            data.toDatetime?.let { NautilusZonedDateTime(it) },
            data.maintenanceTitle,
            data.maintenanceMessage,
            data.extData
        )

    /**
     * Every resume starts a fresh asynchronous check.
     */
    override fun onResume(){
        checkMaintenance()
    }

    override fun onPause() {
        // do nothing.
    }

    private data class CheckMaintenanceResult(
        val status: NautilusMaintenanceStatus?,
        val result: NautilusMaintenanceData?
    )

    /**
     * Both callbacks run on an IO dispatcher thread, not on the caller's thread.
     */
    interface CheckMaintenanceListener {
        fun onChecked(
            checkResult: Boolean,
            status: NautilusMaintenanceStatus?,
            maintenanceData: NautilusMaintenanceData?
        )

        fun onCheckFailed(throwable: Throwable)
    }

    /**
     * Only one listener is kept, so a new one replaces the old, and null stops delivery.
     */
    @JvmStatic
    fun setCheckMaintenanceListener(listener: CheckMaintenanceListener?) {
        checkMaintenanceListener = listener
    }
}
