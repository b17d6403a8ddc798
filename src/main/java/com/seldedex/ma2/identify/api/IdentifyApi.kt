/*
 * Retrofit interface for the six identify endpoints, each a suspend POST whose response is decoded
 * into the matching response type. Every call fills the stage and version path segments, sends a
 * User-Agent header and the X-DearOne-Secret key header, and posts its request object as the body.
 * Callers must pass all five arguments on each call, because nothing here supplies defaults.
 */
package com.seldedex.ma2.identify.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface IdentifyApi {
    /**
     * The stage and version values are placed into the path as given, so each must be a single
     * path segment.
     */
    @POST("/api/{stage}/{version}/register_logout")
    suspend fun registerLogout(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterLogoutRequest
    ): RegisterLogoutResponse

    @POST("/api/{stage}/{version}/register_login")
    suspend fun registerLogin(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: RegisterLoginRequest
    ): RegisterLoginResponse

    @POST("/api/{stage}/{version}/get_contact_cd")
    suspend fun getContactCode(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetContactCodeRequest
    ): GetContactCodeResponse

    @POST("/api/{stage}/{version}/get_pid")
    suspend fun getPId(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetPIdRequest
    ): GetPIdResponse

    /**
     * Posts the manage-code request to the set_member_attribute path, not to a path named after
     * the method.
     */
    @POST("/api/{stage}/{version}/set_member_attribute")
    suspend fun sendManageCode(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SendManageCodeRequest
    ): SendManageCodeResponse

    /**
     * Sends app attributes through set_app_attribute with the same stage, version and header
     * layout as the other calls.
     */
    @POST("/api/{stage}/{version}/set_app_attribute")
    suspend fun setAppAttribute(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetAppAttributeRequest
    ): SetAppAttributeResponse
}
