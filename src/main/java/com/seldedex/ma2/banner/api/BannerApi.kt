/*
 * Retrofit service for three POST endpoints: banner list, category list and action-log upload.
 * Every call puts the stage and API version into the URL path. It sends the app id as the
 * User-Agent header and the API key in a secret header, then posts a request body. As suspend
 * functions, they return the decoded response or throw.
 */
package com.seldedex.ma2.banner.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface BannerApi {
    @POST("/api/{stage}/{version}/get_banner_list")
    suspend fun getBannerList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: BannerListRequest
    ): BannerListResponse

    @POST("/api/{stage}/{version}/get_category_list")
    suspend fun getCategoryList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CategoryListRequest
    ): CategoryListResponse

    @POST("/api/{stage}/{version}/set_banner_action_log")
    suspend fun setBannerActionLog(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetBannerActionLogRequest
    ): SetBannerActionLogResponse
}
