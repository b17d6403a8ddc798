/*
 * Sends a register-logout request with the same app info, shop account ID, cId and pId fields as
 * login, but with no manageCode, and returns the API response.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.identify.api.RegisterLogoutRequest
import com.seldedex.ma2.identify.api.RegisterLogoutResponse

/**
 * registerLogoutAPI call
 */
internal suspend fun sendRegisterLogout(): RegisterLogoutResponse {
    // This throws NullPointerException if NautilusIdentify.cId has not been set yet.
    return NautilusIdentify.apiClient.registerLogout(
        RegisterLogoutRequest(
            appVersion = NautilusIdentify.nautilusAppInfo.appVersion,
            appLocale = NautilusIdentify.nautilusAppInfo.appLocale,
            osVersion = NautilusIdentify.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusIdentify.shopAccountAppId,
            cId = NautilusIdentify.cId!!,
            pId = NautilusIdentify.pId
        )
    )
}
