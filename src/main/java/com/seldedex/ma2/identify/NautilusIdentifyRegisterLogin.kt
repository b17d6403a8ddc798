/*
 * Builds a register-login request from the app info, shop account ID, cId and pId held by
 * NautilusIdentify, adds the given manageCode, and returns the API client's response.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.identify.api.RegisterLoginRequest
import com.seldedex.ma2.identify.api.RegisterLoginResponse

/**
 * registerLoginAPI call
 */
internal suspend fun sendRegisterLogin(
    manageCode: String
): RegisterLoginResponse {
    // cId must already be set, because the !! throws NullPointerException while it is still null.
    return NautilusIdentify.apiClient.registerLogin(
        RegisterLoginRequest(
            appVersion = NautilusIdentify.nautilusAppInfo.appVersion,
            appLocale = NautilusIdentify.nautilusAppInfo.appLocale,
            osVersion = NautilusIdentify.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusIdentify.shopAccountAppId,
            cId = NautilusIdentify.cId!!,
            pId = NautilusIdentify.pId,
            manageCode = manageCode
        )
    )
}
