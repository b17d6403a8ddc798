/*
 * Retrofit declarations for the push service: five suspending POST calls, each sending its request
 * object as the JSON body and returning the decoded response. Every call takes the app identifier
 * for the User-Agent header and the API key for the X-DearOne-Secret header.
 */
package com.seldedex.ma2.notification.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofitインターフェース
 */
internal interface PushServiceApi {

    /**
     * A leading slash makes Retrofit resolve each path from the host of the base URL, ignoring any
     * path in that base URL.
     */
    @POST("/api/register_device")
    suspend fun registerDevice(
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterDeviceRequest): RegisterDeviceResponse

    @POST("/api/register_token")
    suspend fun registerToken(
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterTokenRequest): RegisterTokenResponse

    @POST("/api/register_push_target_key")
    suspend fun registerPushTargetKey(
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterPushTargetKeyRequest): RegisterPushTargetKeyResponse

    @POST("/api/get_push_history")
    suspend fun getPushHistory(
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PushHistoryRequest): PushHistoryResponse

    @POST("/api/open_push_message")
    suspend fun openPushMessage(
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: OpenPushMessageRequest): OpenPushMessageResponse
}
