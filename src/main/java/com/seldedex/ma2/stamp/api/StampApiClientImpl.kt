/*
 * Implements the stamp API client by sending each suspend request method through a
 * Retrofit-generated StampApi. The base URL is chosen from developmentEnvironment, and a StampApi
 * is built on the injected OkHttpClient with a Moshi converter. Each endpoint call passes the
 * environment's baasStage, the fixed API version, the app's user agent and the API key ahead of
 * the request body. Every call is wrapped in NetworkUtil.callApi, typed with
 * StampApiCommonErrorResponse as the error body type and with the endpoint's own response type.
 */
package com.seldedex.ma2.stamp.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * スタンプAPIクライアントの実装クラス
 */
internal class StampApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : StampApiClient {
    companion object {
        /** baseURL for sandbox */
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
        /** baseURL for production */
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        /** APIバージョン */
        private const val API_VERSION = "2"
    }

    /**
     * Both SANDBOX_* values share one host, as do both PUBLIC_* values, so staging and production
     * differ only by the baasStage each call sends. For example, SANDBOX_STAGING resolves to
     * API_BASE_URL_IM5.
     */
    private val baseUrl : String
        get() = when(developmentEnvironment){
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }

    /**
     * A new Retrofit and Moshi instance is built on every call, while the OkHttpClient passed in
     * is reused. KotlinJsonAdapterFactory lets Moshi read and write Kotlin classes by reflection.
     */
    private fun getStampApi(): StampApi = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            )
        )
        .build()
        .create(StampApi::class.java)

    /**
     * Every endpoint below follows the same pattern and differs only in the StampApi method it
     * calls and the response type it expects. The header arguments are passed in the same order
     * each time, so a change to StampApi's parameter order must be made in all seven calls.
     */
    override suspend fun getStampCardList(request: StampApiCommonListRequest): StampCardListResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, StampCardListResponse> { getStampApi().getStampCardList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    override suspend fun getStampCardCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, StampApiCommonCountResponse> { getStampApi().getStampCardCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    override suspend fun getStampRallyList(request: StampApiCommonListRequest): StampRallyListResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, StampRallyListResponse> { getStampApi().getStampRallyList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    override suspend fun getStampRallyCount(request: StampApiCommonCountRequest): StampApiCommonCountResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, StampApiCommonCountResponse> { getStampApi().getStampRallyCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    /**
     * Check-in uses the same common error type as the list and count calls.
     */
    override suspend fun checkInStamp(request: CheckInStampRequest): CheckInStampResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, CheckInStampResponse> { getStampApi().checkInStamp(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    override suspend fun migrateStamp(request: MigrateStampRequest): MigrateStampResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, MigrateStampResponse> { getStampApi().migrateStamp(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }

    override suspend fun exchangePrize(request: ExchangePrizeRequest): ExchangePrizeResponse {
        return NetworkUtil.callApi<StampApiCommonErrorResponse, ExchangePrizeResponse> { getStampApi().exchangePrize(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request) }
    }
}
