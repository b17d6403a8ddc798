/*
 * Sends one log entry for a message to the backend. The entry carries the current time and app, OS
 * and identifier fields read from the shared NautilusMessaging state.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.messaging.api.InAppMessageLog
import com.seldedex.ma2.messaging.api.RegisterInAppMessageLogRequest
import com.seldedex.ma2.tools.logging.Plank

/**
 * Each call sends a list with exactly one entry. Failures from the API call are not caught here,
 * so the success log runs only after a response arrives.
 */
internal suspend fun sendInAppMessageLog(messageId: Int, logType: NautilusMessaging.LogType) {
    Plank.dd("messageId:${messageId}")
    val response = NautilusMessaging.apiClient.registerInAppMessageLog(
        RegisterInAppMessageLogRequest(
            appVersion = NautilusMessaging.nautilusAppInfo.appVersion,
            appLocale = NautilusMessaging.nautilusAppInfo.appLocale,
            osVersion = NautilusMessaging.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusMessaging.shopAccountAppId,
            cId = NautilusMessaging.cId,
            pId = NautilusMessaging.pId,
            messageLogs = listOf(
                InAppMessageLog(
                    messageId = messageId,
                    viewDateTime = DatetimeUtil.now(),
                    type = logType.type
                )
            )
        )
    )
    Plank.dd("succeeded:${response.date}")
}
