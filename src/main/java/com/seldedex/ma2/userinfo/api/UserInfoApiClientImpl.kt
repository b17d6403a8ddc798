/*
 * Implements the client with Retrofit and Moshi JSON, taking the host from the development
 * environment. Each call builds its Retrofit service at call time and sends the BaaS stage, API
 * version "1", user agent and key with the request. Every call runs inside NetworkUtil.callApi
 * with the common error response type. Only setMemberAttribute uses its own service, whose
 * converter adds SetMemberAttributeRequestAdapter.FACTORY and writes nulls.
 */
package com.seldedex.ma2.userinfo.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class UserInfoApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : UserInfoApiClient {
    companion object {
        private const val API_VERSION = "1"
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
    }

    /**
     * A getter, so it is computed again on every read. Both sandbox environments map to the IM5
     * URL and both public ones to the production URL. The when has no else branch, so adding an
     * environment value will not compile until it is handled here.
     */
    private val baseUrl: String
        get() = when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }

    /**
     * Creates a new Retrofit and Moshi instance on every call rather than caching one.
     * KotlinJsonAdapterFactory handles Kotlin classes through reflection.
     */
    private fun getUserInfoApi(): UserInfoApi = Retrofit.Builder()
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
        .create(UserInfoApi::class.java)

    /**
     * Moshi checks adapters in the order they are added, so the request adapter factory is tried
     * before the reflective one. withNullSerialization sends null properties as JSON null instead
     * of leaving them out.
     */
    private fun getSetMemberAttributeApi(): SetMemberAttributeApi = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(SetMemberAttributeRequestAdapter.FACTORY)
                    .add(KotlinJsonAdapterFactory())
                    .build()
            ).withNullSerialization()
        )
        .build()
        .create(SetMemberAttributeApi::class.java)

    /**
     * Passes UserInfoApiCommonErrorResponse to NetworkUtil.callApi as the error type. The other
     * three methods follow the same pattern.
     */
    override suspend fun getMemberAttribute(request: CommonUserInfoRequest): GetMemberAttributeResponse = NetworkUtil.callApi<UserInfoApiCommonErrorResponse, GetMemberAttributeResponse> {
        getUserInfoApi().getMemberAttribute(
            baasStage = developmentEnvironment.baasStage,
            version = API_VERSION,
            userAgent = appInfo.userAgent,
            apiKey = apiKey,
            params = request
        )
    }

    override suspend fun setMemberAttribute(request: SetMemberAttributeRequest): CommonUserInfoResponse = NetworkUtil.callApi<UserInfoApiCommonErrorResponse, CommonUserInfoResponse> {
        getSetMemberAttributeApi().setMemberAttribute(
            baasStage = developmentEnvironment.baasStage,
            version = API_VERSION,
            userAgent = appInfo.userAgent,
            apiKey = apiKey,
            params = request
        )
    }

    override suspend fun getEnqueteData(request: CommonUserInfoRequest): GetEnqueteDataResponse = NetworkUtil.callApi<UserInfoApiCommonErrorResponse, GetEnqueteDataResponse> {
        getUserInfoApi().getEnqueteData(
            baasStage = developmentEnvironment.baasStage,
            version = API_VERSION,
            userAgent = appInfo.userAgent,
            apiKey = apiKey,
            params = request
        )
    }

    override suspend fun setEnqueteAnswer(request: SetEnqueteAnswerRequest): CommonUserInfoResponse = NetworkUtil.callApi<UserInfoApiCommonErrorResponse, CommonUserInfoResponse> {
        getUserInfoApi().setEnqueteAnswer(
            baasStage = developmentEnvironment.baasStage,
            version = API_VERSION,
            userAgent = appInfo.userAgent,
            apiKey = apiKey,
            params = request
        )
    }
}
