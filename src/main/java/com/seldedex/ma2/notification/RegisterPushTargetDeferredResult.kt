package com.seldedex.ma2.notification

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.notification.api.PushServiceApiClient
import com.seldedex.ma2.notification.api.RegisterPushTargetKeyRequest

/**
 * Registers the target's key and key type as the send target key, with app, device and environment
 * details. requireNotNull throws IllegalArgumentException if no notification device ID has been
 * set.
 */
suspend fun registerPushTargetDeferredResult(
    registrationTarget: RegistrationTarget
) {
    val apiClient: PushServiceApiClient =
        NautilusNotification.apiClient

    val request =
        RegisterPushTargetKeyRequest(
            appVersion = NautilusNotification.nautilusAppInfo.appVersion,
            appLocale = NautilusNotification.nautilusAppInfo.appLocale,
            osVersion = NautilusNotification.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusNotification.shopAccountAppId,
            cId = NautilusNotification.cId,
            pId = NautilusNotification.pId,
            stage = NautilusNotification.nautilusConfig.environment.baasStage,
            sendTargetKey = registrationTarget.key,
            sendTargetKeyType = registrationTarget.keyType,
            deviceId = requireNotNull(NautilusNotification.notificationDeviceId)
        )

    apiClient.registerPushTargetKey(
        request
    )
}
