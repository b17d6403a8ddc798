/*
 * Module-internal stamp client contract whose methods mirror StampApi one for one, but each takes
 * only the request body. Stage, version and header values are not parameters. Instead, the
 * development environment, the app info used for the user agent, and the API key are exposed as
 * properties.
 */
package com.seldedex.ma2.stamp.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/**
 * The method names and request/response types match StampApi exactly.
 */
internal interface StampApiClient {
    /** 現在の開発環境 */
    val developmentEnvironment: DevelopmentEnvironment

    /** ユーザーエージェントを構成するアプリ情報 */
    val appInfo: NautilusAppInfo

    /** APIキー */
    val apiKey: String

    /** スタンプを付与する */
    suspend fun checkInStamp(
        request: CheckInStampRequest
    ): CheckInStampResponse

    /** 景品を交換する */
    suspend fun exchangePrize(
        request: ExchangePrizeRequest
    ): ExchangePrizeResponse

    /** スタンプカードマスタを取得する */
    suspend fun getStampCardList(
        request: StampApiCommonListRequest
    ): StampCardListResponse

    /** スタンプラリーマスタを取得する */
    suspend fun getStampRallyList(
        request: StampApiCommonListRequest
    ): StampRallyListResponse

    /** スタンプカードマスタ件数を取得する */
    suspend fun getStampCardCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse

    /** スタンプラリーマスタ件数を取得する */
    suspend fun getStampRallyCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse

    /** スタンプ移行 */
    suspend fun migrateStamp(request: MigrateStampRequest): MigrateStampResponse
}
