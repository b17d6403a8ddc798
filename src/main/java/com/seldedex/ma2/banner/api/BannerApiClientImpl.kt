/*
 * Sends banner list, category list and banner action log requests to the banner HTTP API through
 * Retrofit, converting JSON with Moshi. The configured development environment picks both the base
 * URL and the stage value sent with each request. The same API key, API version and app info go
 * with all three calls. Each call is wrapped in NetworkUtil.callApi, with
 * BannerApiCommonErrorResponse as the error body type.
 */
package com.seldedex.ma2.banner.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Keeps the credentials and the shared OkHttpClient; baseUrl and bannerApi are getters, so neither
 * is cached between calls.
 */
internal class BannerApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient,
) : BannerApiClient {
    companion object {
        private const val API_BASE_URL_PRODUCTION: String = "https://ads-production.example/"
        private const val API_BASE_URL_IM5: String = "https://ads-sandbox.example/"
        private const val API_VERSION: String = "1"
    }

    /**
     * Both sandbox environments resolve to the sandbox host and both public ones to the production
     * host; with no else branch, any new environment value must be mapped here for this when to
     * compile.
     */
    private val baseUrl: String
        get() = when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION, -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION, -> API_BASE_URL_PRODUCTION
        }

    /**
     * Each access builds a new Moshi instance and Retrofit client, so each API call below gets its
     * own proxy, bound to the baseUrl of that moment.
     */
    private val bannerApi: BannerApi
        get() {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(BannerApi::class.java)
        }

    // HTTP errors are rethrown as MaBaasApiInvalidStatusCodeException, using the
    // parsed BannerApiCommonErrorResponse body when it can be read.
    override suspend fun getBannerList(request: BannerListRequest): BannerListResponse =

        NetworkUtil.callApi<BannerApiCommonErrorResponse, BannerListResponse> {
            // The stage comes from the environment and appId is sent as appInfo.userAgent; the
            // other two calls pass the same four values.
            bannerApi.getBannerList(
                stage = developmentEnvironment.baasStage,
                apiVersion = API_VERSION,
                appId = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }

    override suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse =
        NetworkUtil.callApi<BannerApiCommonErrorResponse, CategoryListResponse> {
            bannerApi.getCategoryList(
                stage = developmentEnvironment.baasStage,
                apiVersion = API_VERSION,
                appId = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }

    override suspend fun setBannerActionLog(request: SetBannerActionLogRequest): SetBannerActionLogResponse =
        NetworkUtil.callApi<BannerApiCommonErrorResponse, SetBannerActionLogResponse> {
            bannerApi.setBannerActionLog(
                stage = developmentEnvironment.baasStage,
                apiVersion = API_VERSION,
                appId = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
}
