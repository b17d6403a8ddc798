/*
 * Declares the Retrofit endpoint that posts a version-check request as JSON and suspends until the
 * parsed response arrives.
 */
package com.seldedex.ma2.appversioning.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AppSettingApi {

    /**
     * Stage and version fill the path segments, and three headers travel with every call.
     */
    @POST("/api/{stage}/{version}/check_app_version")
    suspend fun checkAppVersion(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Header("a_api_key") apiKeyTemp: String,
        @Body request : CheckAppVersionRequest,
    ): CheckAppVersionResponse

}
