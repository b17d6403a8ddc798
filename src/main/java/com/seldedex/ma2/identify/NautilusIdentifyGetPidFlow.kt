/*
 * Calls the get pId API through a cold flow and passes each response to
 * identify.handleGetPIdResponse. Before the call starts, it stores the user's data in
 * NautilusIdentify.sendingUserInfo. On failure, retryWhen sorts the exception: some cases wait and
 * re-run the request with the same arguments, and the rest stop the flow. The launched job is
 * joined, so the caller suspends until the flow has finished with all its retries.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.identify.api.GetPIdResponse
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

/**
 *  get pId 処理Flow
 **/
internal suspend fun runGetPidFlow(
    scope: CoroutineScope,
    userId: String,
    manageCode: String?,
    externalId: String?,
    externalIdType: Int,
    isAnonymous: Boolean,
    identify: NautilusIdentify,
    cId: String?,
    onInitialize: Boolean
) {
    /**
     * get pId API
     * 処理にはリトライ処理が含まれる。
     */
    val getPidFlow: Flow<GetPIdResponse> = flow {
        // Each retry re-runs this block, so emitGetPId calls the API again with the same arguments.
        emitGetPId(
            cId = cId,
            manageCode = manageCode,
            externalId = externalId,
            externalIdType = externalIdType
        )
    }.retryWhen { e, attempt ->
        Plank.de("failed(${e::class.java.simpleName})")
        // Returning true re-runs the flow block. Every branch either waits and falls through to
        // that return, or rethrows so that the flow ends with the exception.
        when {
            e is MaBaasApiInvalidStatusCodeException -> {
                val errorResponse = e.errorResponse
                val errorCode = errorResponse?.errorCode
                // These two error codes stop the flow. Any other error code, including a null one
                // when there is no error body, waits identify.waitingForRetry and retries without
                // limit.
                if (errorCode == NautilusErrorCode.MISSING_REQUIRED_PARAMETER.errorCode ||
                    errorCode == NautilusErrorCode.DEVELOPER_ERROR.errorCode
                ) {
                    Plank.de(" abort[message:${errorResponse?.errorMessage}, errorCode:$errorCode]")
                    throw e
                }
                delay(identify.waitingForRetry)
            }

            e is JsonDataException -> {
                Plank.de(" abort[message:${e.message}]")
                throw e
            }

            // A failed host lookup is retried only when the device is offline and this is not an
            // initialization call; when online it stops at once.
            e is UnknownHostException -> {
                if (!NetworkUtil.isOnline(identify.applicationContext)) {
                    if (onInitialize) {
                        Plank.de(" abort(onInitialize)[message:${e.message}]")
                        throw e
                    }
                    waitForNetworkAvailable(identify)
                } else {
                    Plank.de(" abort[message:${e.message}]")
                    throw e
                }
            }

            // This branch comes after UnknownHostException, which is also an IOException. Other
            // I/O failures always wait for the network and retry, even during initialization.
            e is IOException -> waitForNetworkAvailable(identify)

            else -> {
                Plank.de(" abort[message:${e.message}]")
                throw e
            }
        }
        Plank.dd(" retry[attempt:$attempt]")
        true
    }

    Plank.dd("getPidFlow start")
    // This is set before the request runs, so the pending user data is available while the call
    // and its retries are in progress.
    NautilusIdentify.sendingUserInfo = NautilusIdentify.SendingUserInfo(
        userId = userId,
        manageCode = manageCode,
        externalId = externalId,
        externalIdType = externalIdType,
        isAnonymous = isAnonymous
    )
    // The job is launched in a scope that shares the caller's context and is then joined, so this
    // function returns only after the flow finishes.
    getPidFlow.onEach {
        identify.handleGetPIdResponse(
            userId = userId,
            manageCode = manageCode,
            externalId = externalId,
            externalIdType = externalIdType,
            isAnonymous = isAnonymous,
            response = it
        )
    }
        .launchIn(CoroutineScope(scope.coroutineContext))
        .join()
    Plank.dd("getPidFlow end")
}

/**
 * Suspends until NetworkUtil reports a connection, then waits the retry delay before the flow
 * re-runs.
 */
private suspend fun waitForNetworkAvailable(identify: NautilusIdentify) {
    NetworkUtil.waitForNetworkAvailable(identify.applicationContext)
    delay(identify.waitingForRetry) // 接続確立後のリトライ待機
}
