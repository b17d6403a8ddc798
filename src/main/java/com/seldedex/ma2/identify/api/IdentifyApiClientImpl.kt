/*
 * Builds a Retrofit client for the identify service and wraps each endpoint call in a shared
 * error-handling helper. At construction, a Moshi instance is given to Retrofit, and the base URL
 * is picked from the development environment. Retrofit then produces the IdentifyApi proxy held in
 * identifyApi. Each suspend method forwards its request together with the environment's baasStage,
 * a fixed API version, the app's user agent and the API key. Each call runs inside
 * NetworkUtil.callApi, with IdentifyApiCommonErrorResponse as the error type argument.
 */
package com.seldedex.ma2.identify.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class IdentifyApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    okHttpClient: OkHttpClient
) : IdentifyApiClient {
    /**
     * Assigned once in init and read by every endpoint method.
     */
    private val identifyApi: IdentifyApi

    /**
     * getBaseUrl reads developmentEnvironment, a primary-constructor property that is already set
     * when init runs, so calling it here is valid.
     */
    init {
        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, so constructor
        // default values and non-null types are honoured during JSON conversion.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        identifyApi = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(IdentifyApi::class.java)
    }

    /**
     * Used as an expression, this when must cover every DevelopmentEnvironment entry, so a new
     * entry will not compile until it is given a host here. For example, SANDBOX_STAGING maps to
     * the sandbox host and PUBLIC_STAGING maps to the production host.
     */
    private fun getBaseUrl(): String {
        return when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }
    }

    /**
     * Follows the same pattern as the other five methods: only the Retrofit method and the request
     * and response types differ.
     */
    override suspend fun getPId(request: GetPIdRequest): GetPIdResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, GetPIdResponse> {
            identifyApi.getPId(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }

    override suspend fun getContactCode(request: GetContactCodeRequest): GetContactCodeResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, GetContactCodeResponse> {
            identifyApi.getContactCode(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }

    override suspend fun sendManageCode(request: SendManageCodeRequest): SendManageCodeResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, SendManageCodeResponse> {
            identifyApi.sendManageCode(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }

    override suspend fun setAppAttribute(request: SetAppAttributeRequest): SetAppAttributeResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, SetAppAttributeResponse> {
            identifyApi.setAppAttribute(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }

    override suspend fun registerLogin(request: RegisterLoginRequest): RegisterLoginResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, RegisterLoginResponse> {

            identifyApi.registerLogin(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }

    override suspend fun registerLogout(request: RegisterLogoutRequest): RegisterLogoutResponse {
        return NetworkUtil.callApi<IdentifyApiCommonErrorResponse, RegisterLogoutResponse> {
            identifyApi.registerLogout(
                baasStage = developmentEnvironment.baasStage,
                version = API_VERSION,
                userAgent = appInfo.userAgent,
                apiKey =  apiKey,
                request = request
            )
        }
    }

    companion object {
        /**
         * Retrofit rejects a base URL whose path does not end in a slash, and both hosts here end
         * in one.
         */
        private const val API_BASE_URL_IM5 = "https://identify-sandbox.example/"
        private const val API_BASE_URL_PRODUCTION = "https://identify.example/"
        /**
         * Passed as version on every call, so changing it affects all six endpoints at once.
         */
        private const val API_VERSION = "1"
    }
}
