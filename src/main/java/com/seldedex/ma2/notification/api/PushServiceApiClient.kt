/*
 * Front to the push service without header arguments: implementations hold the API key,
 * environment and app info, and expose one suspending call per endpoint that takes just the
 * request body.
 */
package com.seldedex.ma2.notification.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface PushServiceApiClient {

    val apiKey: String

    val developmentEnvironment: DevelopmentEnvironment

    val appInfo: NautilusAppInfo

    suspend fun registerDevice(request: RegisterDeviceRequest): RegisterDeviceResponse
    suspend fun registerToken(request: RegisterTokenRequest): RegisterTokenResponse
    suspend fun registerPushTargetKey(request: RegisterPushTargetKeyRequest): RegisterPushTargetKeyResponse
    /**
     * Uses the same request and response types as getPushHistory in PushServiceApi.
     */
    suspend fun getRemoteNotifications(request: PushHistoryRequest): PushHistoryResponse
    suspend fun registerOpenPushMessage(request: OpenPushMessageRequest): OpenPushMessageResponse
}
