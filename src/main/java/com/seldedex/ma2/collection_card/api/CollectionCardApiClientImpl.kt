/*
 * Implements the collection card client by routing each of four requests through a Retrofit
 * interface built with Moshi on the injected OkHttp client. The host comes from the development
 * environment. Every call also passes the environment's baas stage, a fixed API version, the app's
 * user agent and the API key as separate arguments. All four calls share
 * CollectionCardApiCommonErrorResponse as the error body type.
 */
package com.seldedex.ma2.collection_card.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class CollectionCardApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : CollectionCardApiClient {
    /**
     * Both public environments map to the production host and both sandbox environments map to the
     * sandbox host, so staging versus production is told apart only by the baasStage argument sent
     * with each call.
     */
    private val baseUrl: String
        get() {
            // The when expression has no else branch, so adding a DevelopmentEnvironment value
            // stops compilation until it is mapped here.
            return when (developmentEnvironment) {
                DevelopmentEnvironment.PUBLIC_STAGING,
                DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
                DevelopmentEnvironment.SANDBOX_STAGING,
                DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            }
        }

    // HTTP errors are turned into MaBaasApiInvalidStatusCodeException, parsing the error body when possible
    override suspend fun publishCollectionCard(request: PublishCollectionCardRequest): PublishCollectionCardResponse {
        // The first type argument is the error body model and the second is the success body
        // model.
        return NetworkUtil.callApi<CollectionCardApiCommonErrorResponse, PublishCollectionCardResponse> {
            collectionCardApi.publishCollectionCard(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        }
    }

    override suspend fun getCollectionCardList(request: GetCollectionCardListRequest): GetCollectionCardListResponse {
        return NetworkUtil.callApi<CollectionCardApiCommonErrorResponse, GetCollectionCardListResponse> {
            collectionCardApi.getCollectionCardList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        }
    }

    override suspend fun setMemberSettingCollectionCard(request: SetMemberSettingCollectionCardRequest): SetMemberSettingCollectionCardResponse {
        return NetworkUtil.callApi<CollectionCardApiCommonErrorResponse, SetMemberSettingCollectionCardResponse> {
            collectionCardApi.setMemberSettingCollectionCard(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        }
    }

    override suspend fun getMemberSettingCollectionCard(request: GetMemberSettingCollectionCardRequest): GetMemberSettingCollectionCardResponse {
        return NetworkUtil.callApi<CollectionCardApiCommonErrorResponse, GetMemberSettingCollectionCardResponse> {
            collectionCardApi.getMemberSettingCollectionCard(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        }
    }

    /**
     * This is a getter, so every API call builds a new Moshi instance, Retrofit instance and
     * interface proxy, while the OkHttpClient and its connection pool stay shared.
     */
    private val collectionCardApi: CollectionCardApi
        get() {
            // Placing KotlinJsonAdapterFactory last lets Moshi's built-in adapters handle standard
            // types first, and the reflective Kotlin adapter handles the request and response data
            // classes.
            val moshi = Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()

            val retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()

            return retrofit.create(CollectionCardApi::class.java)
        }

    companion object {
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        private const val API_VERSION = "1"
    }
}
