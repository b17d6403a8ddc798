/*
 * Contract for the messaging backend. It exposes the key, environment and app info that each call
 * needs, plus one suspend method per endpoint.
 */
package com.seldedex.ma2.messaging.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface MessagingApiClient {
    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment
    val appInfo: NautilusAppInfo

    suspend fun getInAppMessage(
        request: GetInAppMessageRequest
    ): GetInAppMessageResponse

    suspend fun registerInAppMessageLog(
        request: RegisterInAppMessageLogRequest
    ): RegisterInAppMessageLogResponse
}
