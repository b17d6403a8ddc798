/*
 * Retrofit declarations for the two messaging POST endpoints. Both use the same layout: stage and
 * version go into the URL path, the app identity is sent as User-Agent, the key goes in a secret
 * header, and the request object becomes the JSON body.
 */
package com.seldedex.ma2.messaging.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MessagingApi {
    @POST("/api/{stage}/{version}/get_app_msg")
    suspend fun getInAppMessage(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetInAppMessageRequest
    ): GetInAppMessageResponse

    @POST("/api/{stage}/{version}/register_app_msg_log")
    suspend fun registerInAppMessageLog(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterInAppMessageLogRequest
    ): RegisterInAppMessageLogResponse
}
