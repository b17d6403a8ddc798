/*
 * Registers this device as a push target keyed by the stored pId, sending app, OS and account
 * details through the shared API client. Any exception from the call goes to the caller.
 */
package com.seldedex.ma2.notification

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.notification.api.RegisterPushTargetKeyRequest
import com.seldedex.ma2.tools.logging.Plank

@JvmSynthetic
internal suspend fun registerPushTarget(deviceId: String?) {
    Plank.dd("start")

    // The target key and key type sent below both come from this pId wrapper.
    val target = RegistrationTarget.PId(NautilusNotification.pId)

    // requireNotNull is evaluated while the request is built, so a null deviceId throws
    // IllegalArgumentException before anything is sent.
    val response = NautilusNotification.apiClient.registerPushTargetKey(
        RegisterPushTargetKeyRequest(
            appVersion = NautilusNotification.nautilusAppInfo.appVersion,
            appLocale = NautilusNotification.nautilusAppInfo.appLocale,
            osVersion = NautilusNotification.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusNotification.shopAccountAppId,
            cId = NautilusNotification.cId,
            pId = NautilusNotification.pId,
            stage = NautilusNotification.nautilusConfig.environment.baasStage,
            sendTargetKey = target.key,
            sendTargetKeyType = target.keyType,
            deviceId = requireNotNull(deviceId)
        )
    )

    Plank.dd("succeeded:$response")
}
