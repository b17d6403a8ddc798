/*
 * Implements the messaging client by building a Retrofit service over the supplied OkHttp client,
 * with a Moshi converter. Each call passes four values into the service: the environment's stage,
 * a fixed API version, the app's user agent and the key. The call is wrapped by
 * NetworkUtil.callApi, which is given the common error type.
 */
package com.seldedex.ma2.messaging.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class MessagingApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    okHttpClient: OkHttpClient
) : MessagingApiClient {
    /**
     * Built once at construction. getBaseUrl() can read developmentEnvironment here because
     * constructor properties are assigned before body initializers run.
     */
    private val messagingApi: MessagingApi = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(getBaseUrl())
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            )
        )
        .build()
        .create(MessagingApi::class.java)

    /**
     * Both sandbox environments, staging and production, use the dev host, and both public
     * environments use the production host. The when has no else, so any new environment value
     * must get a branch here.
     */
    private fun getBaseUrl(): String {
        return when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING -> API_BASE_URL_IM5
            DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING -> API_BASE_URL_PRODUCTION
            DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }
    }

    override suspend fun getInAppMessage(request: GetInAppMessageRequest): GetInAppMessageResponse {
        // HTTP errors are parsed into MessagingApiCommonErrorResponse and rethrown
        return NetworkUtil.callApi<MessagingApiCommonErrorResponse, GetInAppMessageResponse> {
            messagingApi.getInAppMessage(
                developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request
            )
        }
    }

    override suspend fun registerInAppMessageLog(
        request: RegisterInAppMessageLogRequest
    ): RegisterInAppMessageLogResponse {
        // Same wrapping as getInAppMessage, so error bodies decode to the common error type here
        // too.
        return NetworkUtil.callApi<MessagingApiCommonErrorResponse, RegisterInAppMessageLogResponse> {
            messagingApi.registerInAppMessageLog(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent, apiKey, request
            )
        }
    }

    companion object {
        private const val API_BASE_URL_PRODUCTION = "https://am.messaging.example/"
        private const val API_BASE_URL_IM5 = "https://am5.messaging-dev.example/"
        /**
         * Fills the {version} path segment for both endpoints.
         */
        private const val API_VERSION = "1"
    }
}
