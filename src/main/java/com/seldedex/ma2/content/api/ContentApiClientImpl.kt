/*
 * Sends ten content requests through a Retrofit-generated ContentApi, each wrapped in
 * NetworkUtil.callApi. The error type is ContentApiCommonErrorResponse and the success type is the
 * method's own response. Every method gets the interface from contentApi, which takes its host
 * from developmentEnvironment via baseUrl. Each then passes the environment's baasStage, the fixed
 * API version, the app user agent, the api key and the caller's request, always in that order. The
 * class holds only its four constructor values and reads them again on every call.
 */
package com.seldedex.ma2.content.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Concrete implementation of ContentApiClient.
 *
 * @param apiKey The application api key.
 * @param developmentEnvironment The environment to execute API.
 * @param appInfo application info
 * @param okHttpClient The okHttpClient.
 */
internal class ContentApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient,
) : ContentApiClient {

    /**
     * Maps the environment to a host. Both SANDBOX values, including SANDBOX_PRODUCTION, resolve
     * to API_BASE_URL_IM5, and both PUBLIC values resolve to API_BASE_URL_PRODUCTION. The when has
     * no else branch, so a new DevelopmentEnvironment constant will not compile until it is given
     * a branch here.
     */
    private val baseUrl: String
        get() = when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION,
            -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION,
            -> API_BASE_URL_PRODUCTION
        }

    /**
     * This is a getter, not a stored value. Every read builds a new Moshi, Retrofit and ContentApi
     * on the shared okHttpClient, so each API method below builds them once per call.
     * KotlinJsonAdapterFactory lets Moshi convert the Kotlin request and response classes by
     * reflection.
     */
    private val contentApi
        get() = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build(),
                ),
            )
            .build()
            .create(ContentApi::class.java)

    /**
     * The arguments are positional and must follow ContentApi's parameter order: stage, version,
     * user agent, key, then the request body. The nine methods after this one repeat the same
     * order unchanged.
     */
    override suspend fun getCommonContentList(request: CommonContentListRequest): CommonContentListResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, CommonContentListResponse> {
            contentApi.getCommonContentList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    /**
     * This is the count counterpart of getCommonContentList. It differs only in its request and
     * response types.
     */
    override suspend fun getCommonContentCount(request: CommonContentCountRequest): CommonContentCountResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, CommonContentCountResponse> {
            contentApi.getCommonContentCount(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    override suspend fun getPrivateContentList(request: PrivateContentListRequest): PrivateContentListResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, PrivateContentListResponse> {
            contentApi.getPrivateContentList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    override suspend fun getPrivateContentCount(request: PrivateContentCountRequest): PrivateContentCountResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, PrivateContentCountResponse> {
            contentApi.getPrivateContentCount(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    /**
     * This and getFavoriteShopContentCount form the same list and count pair for favorite shops.
     */
    override suspend fun getFavoriteShopContentList(request: FavoriteShopContentListRequest): FavoriteShopContentListResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, FavoriteShopContentListResponse> {
            contentApi.getFavoriteShopContentList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    override suspend fun getFavoriteShopContentCount(request: FavoriteShopContentCountRequest): FavoriteShopContentCountResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, FavoriteShopContentCountResponse> {
            contentApi.getFavoriteShopContentCount(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    /**
     * This is a write call, but it is built exactly like the reads: same five arguments, same
     * error type.
     */
    override suspend fun setFavoriteContent(request: SetFavoriteContentRequest): SetFavoriteContentResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, SetFavoriteContentResponse> {
            contentApi.setFavoriteContent(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    override suspend fun getFavoriteContentList(request: FavoriteContentListRequest): FavoriteContentListResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, FavoriteContentListResponse> {
            contentApi.getFavoriteContentList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    override suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, CategoryListResponse> {
            contentApi.getCategoryList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    /**
     * Like setFavoriteContent, it sends the caller's request as the last of the five shared
     * arguments.
     */
    override suspend fun setContentViewLog(request: SetContentViewLogRequest): SetContentViewLogResponse =
        NetworkUtil.callApi<ContentApiCommonErrorResponse, SetContentViewLogResponse> {
            contentApi.setContentViewLog(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request,
            )
        }

    companion object {
        /**
         * Retrofit.Builder.baseUrl rejects a base URL whose path does not end in a slash, so both
         * hosts keep their trailing one.
         */
        private const val API_BASE_URL_IM5 = "https://staging-api.example/"
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        /**
         * Passed as the second argument of all ten calls, so changing it changes the version sent
         * by every endpoint at once.
         */
        private const val API_VERSION = "1"
    }
}
