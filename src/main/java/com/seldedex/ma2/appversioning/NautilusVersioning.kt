/*
 * Asks a remote app-setting API whether the running app version should be updated, and reports the
 * answer through a Callback. checkVersion launches a coroutine on the main dispatcher and reads
 * the identity values there. It sends the request on the IO dispatcher, then returns to main to
 * call exactly one of the three result methods. Any throwable that escapes the coroutine goes to a
 * handler built for that call, which logs it and uses parseError to choose between the two failure
 * methods. No state is kept between calls, and each call builds a new API client.
 */
package com.seldedex.ma2.appversioning

import com.seldedex.ma2.appversioning.api.AppSettingApiClientImpl
import com.seldedex.ma2.appversioning.api.AppSettingApiCommonErrorResponse
import com.seldedex.ma2.appversioning.api.CheckAppVersionRequest
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NautilusVersioning : NautilusCore by NautilusApp, NautilusIdentifyModule by NautilusIdentify {

    /**
     * このモジュールのcheckVersionに設定可能なコールバック。
     */
    interface Callback {
        fun onAppUpdateAvailable()

        fun onAppUpdateRequired()

        fun onNoUpdateAvailable()

        fun onApiProcessFailureCheckAppVersion(error: VersioningApiError)

        fun onFailureCheckAppVersion(exception: Exception)
    }

    /**
     * This is re-read from NautilusConfig on every access, with 3 passed as the fallback. It is
     * read inside the coroutine, so the throw from !! on a null intValue reaches the exception
     * handler and not the caller.
     */
    internal val networkTimeoutTime: Int
        get() = NautilusConfig.getValueForKey("app_version_check_network_timeout_time", 3).intValue!!

    fun checkVersion(callback: Callback) {
        // The handler passed here is what turns any failure in this block into a callback call.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(callback)) {
            // Both ids are sent only when the identify module reports SUCCESS; otherwise both are
            // null.
            val pId = if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS) NautilusIdentify.currentUser?.pId else null
            val cId = if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS) NautilusIdentify.currentCId else null

            val checkAppVersionResponse = withContext(Dispatchers.IO) {
                AppSettingApiClientImpl(
                        nautilusApiKey,
                        nautilusConfig.environment,
                        nautilusAppInfo,
                        NetworkUtil.okHttpClient(
                            NetworkClientSettings(
                                networkTimeoutTime
                            )
                        )
                ).let {
                    val checkAppVersionRequest = CheckAppVersionRequest(
                            nautilusAppInfo.appVersion,
                            0,
                            nautilusAppInfo.appLocale,
                            nautilusAppInfo.osVersion,
                            shopAccountAppId,
                            cId,
                            pId
                    )
                    it.checkAppVersion(checkAppVersionRequest)
                }
            }
            withContext(Dispatchers.Main) {
                when {
                    // A response that sets both flags is a forced update, so only
                    // onAppUpdateRequired is called for it.
                    checkAppVersionResponse.flgRecommendUpdate && !checkAppVersionResponse.flgForcedUpdate -> {
                        callback.onAppUpdateAvailable()
                    }
                    checkAppVersionResponse.flgForcedUpdate -> {
                        callback.onAppUpdateRequired()
                    }
                    else -> {
                        // This is reached only when neither flag is set.
                        callback.onNoUpdateAvailable()
                    }
                }
            }
        }
    }

    // 共通レスポンスのエラーならonApiProcessFailure、それ以外はonFailureを呼ぶ
    internal fun Throwable.parseError(
        onApiProcessFailure: (VersioningApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Only an invalid-status exception whose body is the common error response becomes a
        // VersioningApiError. Any other exception, including this type with a different body, goes
        // to onFailure unchanged.
        if (this is MaBaasApiInvalidStatusCodeException) {
            val errorResponse = this.errorResponse
            if (errorResponse is AppSettingApiCommonErrorResponse) {
                onApiProcessFailure(
                    VersioningApiError(
                        NautilusZonedDateTime(errorResponse.date),
                        errorResponse.errorMessage,
                        NautilusErrorCode.fromValue(errorResponse.errorCode),
                        errorResponse.pId
                    )
                )
                return
            }
        }
        if (this is Exception) {
            onFailure(this)
            return
        }
        // A Throwable that is not an Exception, such as an Error, is replaced by a generic
        // Exception, so the callback never receives the original.
        onFailure(Exception("Unexpected!!"))
    }

    /**
     * A new handler is built for each checkVersion call, so it captures that call's callback.
     */
    private fun createCoroutineExceptionHandler(
        callback: Callback
    ) =
        object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(
                context: kotlin.coroutines.CoroutineContext,
                exception: Throwable
            ) {
                // The throwable is logged before any callback runs, so it is recorded even if the
                // callback throws.
                Plank.e(exception)

                /**
                 * 共通レスポンスのエラーをパースしCallbackの処理を呼ぶ
                 */
                exception.parseError(
                    onApiProcessFailure = { callback.onApiProcessFailureCheckAppVersion(it) },
                    onFailure = { callback.onFailureCheckAppVersion(it) })
            }
        }
}
