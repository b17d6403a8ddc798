package com.seldedex.ma2.notification

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.notification.api.PushHistoryRequest

/**
 * Fetch the push notifications that are holding on the server synchronously.
 * This function must be called after initalization.
 *
 * @param limit If a value is specified, the response will contain [limit] or less number of [NautilusRemoteMessage]s.
 * @param offset If a value is specified, the first [offset] items in remote message history are exclude from obtained data.
 */
internal suspend fun fetchRemoteNotificationsPage(limit: Int?, offset: Int?, checkWithin: NautilusZonedDateTime?, externalPushOnly: Boolean?): List<NautilusRemoteMessage> {
    // There is no checkModuleState call here; loadRemoteNotifications makes it before calling
    // this.
    val apiClient = NautilusNotification.apiClient
    // A null limit, offset or checkWithin is passed on as null; checkWithin is sent as its
    // dateTimeString.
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
            lastCheckDate = checkWithin?.dateTimeString,
            flgExternalPushOnly = if (externalPushOnly == true) {
                // A null externalPushOnly counts as false and gives level 0.
                1
            } else {
                0
            }
    )
    val response = apiClient.getRemoteNotifications(request)

    // A missing history list becomes an empty list, never null.
    return response.pushHistoryList ?: listOf()
}
