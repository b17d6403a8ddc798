/*
 * Contract for a client that holds app info, the environment and an API key, and exposes the four
 * lottery calls.
 */
package com.seldedex.ma2.lottery.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface LotteryApiClient {
    val appInfo: NautilusAppInfo
    val developmentEnvironment: DevelopmentEnvironment
    val apiKey: String

    /**
     * Unlike LotteryApi, these methods take only the request body, with no stage, version or
     * header arguments.
     */
    suspend fun getLotteryCount(request: GetLotteryCountRequest): GetLotteryCountResponse

    suspend fun getLotteryList(request: GetLotteryListRequest): GetLotteryListResponse

    suspend fun checkInterval(request: CheckIntervalRequest): CheckIntervalResponse

    suspend fun executeLottery(request: ExecuteLotteryRequest): ExecuteLotteryResponse
}
