/*
 * Sends the FCM token with device and app details to the server's token registration, then records
 * success in NautilusNotification.
 */
package com.seldedex.ma2.notification

import com.seldedex.ma2.notification.api.RegisterTokenRequest
import com.seldedex.ma2.tools.logging.Plank

@JvmSynthetic
internal suspend fun sendDeviceToken(fcmToken: String, deviceId: String?) {
    Plank.dd("start")

    // A null deviceId makes requireNotNull throw before the request is sent, so the flag below
    // stays unchanged.
    val response = NautilusNotification.apiClient.registerToken(RegisterTokenRequest(
            appVersion = NautilusNotification.nautilusAppInfo.appVersion,
            appLocale = NautilusNotification.nautilusAppInfo.appLocale,
            osVersion = NautilusNotification.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusNotification.shopAccountAppId,
            cId = NautilusNotification.cId,
            pId = NautilusNotification.pId,
            stage = NautilusNotification.nautilusConfig.environment.baasStage,
            pushSendKey = fcmToken,
            deviceId = requireNotNull(deviceId)
    ))

    Plank.dd("succeeded:$response")
    // Set only after registerToken returns; an exception from it skips this line.
    NautilusNotification.deviceTokenSendSucceeded = true
}
