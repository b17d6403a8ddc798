/*
 * Retrofit interface for the stamp backend, with seven suspend endpoints that are all POST calls
 * to the path /api/{stage}/{version}/<action>. Each method takes the same four leading arguments:
 * the stage and API version fill the two path segments, appId is sent as the User-Agent header,
 * and apiKey goes in a custom secret header. The last argument is the request object, serialized
 * as the JSON body. Being suspend functions, they must be called from a coroutine, and Retrofit
 * returns the parsed response type directly rather than a Call. The card and rally list calls
 * share StampApiCommonListRequest, and both count calls share StampApiCommonCountRequest and
 * StampApiCommonCountResponse.
 */
package com.seldedex.ma2.stamp.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Internal to the module, so it is reached only through code in this module, such as something
 * implementing StampApiClient.
 */
internal interface StampApi {

    /** スタンプ付与 */
    @POST("/api/{stage}/{version}/checkin_stamp")
    suspend fun checkInStamp(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CheckInStampRequest
    ): CheckInStampResponse

    /** 景品を交換する */
    @POST("/api/{stage}/{version}/exchange_prize")
    suspend fun exchangePrize(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: ExchangePrizeRequest
    ): ExchangePrizeResponse

    /** スタンプカードを取得する */
    @POST("/api/{stage}/{version}/get_stamp_card_list")
    suspend fun getStampCardList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: StampApiCommonListRequest
    ): StampCardListResponse

    /** スタンプラリーを取得する */
    @POST("/api/{stage}/{version}/get_stamp_rally_list")
    suspend fun getStampRallyList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: StampApiCommonListRequest
    ): StampRallyListResponse

    /** スタンプカードマスタ件数を取得する */
    @POST("/api/{stage}/{version}/get_stamp_card_count")
    suspend fun getStampCardCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: StampApiCommonCountRequest
    ): StampApiCommonCountResponse

    /** スタンプラリーマスタ件数を取得する */
    @POST("/api/{stage}/{version}/get_stamp_rally_count")
    suspend fun getStampRallyCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: StampApiCommonCountRequest
    ): StampApiCommonCountResponse

    /** スタンプ移行 */
    @POST("/api/{stage}/{version}/migrate_stamp")
    suspend fun migrateStamp(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: MigrateStampRequest
    ): MigrateStampResponse
}
