/*
 * Contract for the identify client: an implementation exposes its app info, key and environment
 * and offers one suspend call per endpoint that takes only the request body.
 */
package com.seldedex.ma2.identify.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/**
 * Unlike IdentifyApi, these calls take no stage, version or headers, so the implementing class has
 * to supply them itself.
 */
internal interface IdentifyApiClient {
    val appInfo: NautilusAppInfo
    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment

    suspend fun registerLogout(request: RegisterLogoutRequest): RegisterLogoutResponse
    suspend fun registerLogin(request: RegisterLoginRequest): RegisterLoginResponse
    suspend fun getContactCode(request: GetContactCodeRequest): GetContactCodeResponse
    suspend fun getPId(request: GetPIdRequest): GetPIdResponse
    suspend fun sendManageCode(request: SendManageCodeRequest): SendManageCodeResponse
    suspend fun setAppAttribute(request: SetAppAttributeRequest): SetAppAttributeResponse
}
