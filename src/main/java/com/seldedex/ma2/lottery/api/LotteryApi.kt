/*
 * Retrofit declaration of four lottery POST endpoints. Each is a suspend call that puts the stage
 * and version into the path, sends the app id as User-Agent and the key in a secret header, and
 * returns the parsed reply.
 */
package com.seldedex.ma2.lottery.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface LotteryApi {
    /**
     * With stage "dev" and version "v1", this posts to /api/dev/v1/get_lottery_count. The leading
     * slash drops any path part of the base URL.
     */
    @POST("/api/{stage}/{version}/get_lottery_count")
    suspend fun getLotteryCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetLotteryCountRequest
    ): GetLotteryCountResponse

    /**
     * Retrofit suspend calls throw HttpException on a non-2xx status, so callers must catch
     * failures.
     */
    @POST("/api/{stage}/{version}/get_lottery_list")
    suspend fun getLotteryList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetLotteryListRequest
    ): GetLotteryListResponse

    @POST("/api/{stage}/{version}/check_interval")
    suspend fun checkInterval(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CheckIntervalRequest
    ): CheckIntervalResponse

    @POST("/api/{stage}/{version}/execute_lottery")
    suspend fun executeLottery(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: ExecuteLotteryRequest
    ): ExecuteLotteryResponse
}
