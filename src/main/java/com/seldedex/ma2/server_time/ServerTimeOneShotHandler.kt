/*
 * Finishes a one-shot server time request. It stops any pending network wait, stores the single
 * response's server time with the local time of arrival, marks the status valid and tells the
 * listener.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.server_time.NautilusServerTime.ServerTimeUpdateListener
import com.seldedex.ma2.server_time.api.TimeCheckResponse
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.singleOrNull

internal suspend fun handleOneShotResponse(
    timeCheckFlow: Flow<TimeCheckResponse>,
    listener: ServerTimeUpdateListener?
) {
    cancelWaitForNetworkAvailableIfCalled()
    // singleOrNull yields null for an empty flow or for several values; that, or a missing date,
    // reaches the failure branch.
    timeCheckFlow.singleOrNull()?.date?.let {
        val requestedMilli = DatetimeUtil.nowEpochMilli()
        NautilusServerTime.cryptographyUtil.apply {
            putRawString("__NAUTILUS_SERVER_TIME_JST", it)
            putRawLong("__NAUTILUS_SERVER_TIME_RESPONSE_TIME", requestedMilli)
        }
        NautilusServerTime.status = NautilusServerTimeStatus.VALID
        // Adds the milliseconds elapsed since storing, so 15 ms between the two clock reads
        // reports the server time plus 15 ms.
        listener?.onSuccess(
            NautilusZonedDateTime(
                DatetimeUtil.getDateTimeString(
                    DatetimeUtil.getEpochMilliFromLocalDateTime(
                        it,
                        "uuuuMMddHHmmss"
                    ) + (DatetimeUtil.nowEpochMilli() - requestedMilli)
                )!!
            )
        )
    } ?: run {
        listener?.onApiProcessFailure(ServerTimeApiError("result is null"))
    }
}

internal suspend fun cancelWaitForNetworkAvailableIfCalled() {
    NautilusServerTime.waitForNetworkAvailableJob?.cancelAndJoin()
}
