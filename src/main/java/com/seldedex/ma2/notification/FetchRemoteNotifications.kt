package com.seldedex.ma2.notification

import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.notification.api.PushHistoryRequest
import com.seldedex.ma2.notification.api.PushHistoryResponse

/**
 * Fetch the push notifications that are holding on the server.
 * This function must be called after initalization.
 *
 * @param limit If a value is specified, the response will contain [limit] or less number of [NautilusRemoteMessage]s.
 * @param offset If a value is specified, the first [offset] items in remote message history are exclude from obtained data.
 */
@JvmSynthetic
internal suspend fun fetchRemoteNotifications(limit: Int, offset: Int, externalPushOnly:Boolean = false): List<NautilusRemoteMessage> {
    // Runs before any module state is read to build the request.
    NautilusNotification.checkModuleState()
    val apiClient = NautilusNotification.apiClient
    val request = PushHistoryRequest(
            appVersion = NautilusNotification.nautilusAppInfo.appVersion,
            appLocale = NautilusNotification.nautilusAppInfo.appLocale,
            osVersion = NautilusNotification.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusNotification.shopAccountAppId,
            cId = NautilusNotification.cId,
            pId = NautilusNotification.pId,
            stage = NautilusNotification.nautilusConfig.environment.baasStage,
            limit = limit,
            offset = offset,
            flgExternalPushOnly = if (externalPushOnly) {
                // Level 1 asks for external pushes only; every other call sends level 0.
                1
            } else {
                0
            }
    )
    val response: PushHistoryResponse = apiClient.getRemoteNotifications(request)

    // A missing history list becomes an empty list, so callers never receive null.
    return response.pushHistoryList ?: listOf()
}
