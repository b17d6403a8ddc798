/*
 * Implements the client by building a Retrofit service on the given OkHttpClient, with Moshi and
 * Kotlin reflection adapters for JSON. Each municipality-list call picks its host from the
 * development environment, builds the service, then runs the request inside NetworkUtil.callApi,
 * which is given the expected error and success types.
 */
package com.seldedex.ma2.util.geo.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.util.network.NetworkUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class GeoUtilApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
): GeoUtilApiClient {

    companion object {
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        private const val API_BASE_URL_IM5 = "https://staging-api.example/"
        /**
         * Fills the {version} path segment of every request.
         */
        private const val API_VERSION = "1"
    }

    /**
     * Both public environments use the production host and both sandbox ones use the other host.
     * The when has no else branch, so a new environment value needs its own case here.
     */
    private fun getBaseUrl(): String {
        return when(developmentEnvironment) {
            DevelopmentEnvironment.PUBLIC_PRODUCTION, DevelopmentEnvironment.PUBLIC_STAGING -> API_BASE_URL_PRODUCTION
            DevelopmentEnvironment.SANDBOX_PRODUCTION, DevelopmentEnvironment.SANDBOX_STAGING -> API_BASE_URL_IM5
        }
    }

    /**
     * A new Retrofit and Moshi instance is built on every request rather than cached, while the
     * supplied OkHttpClient is reused, so its settings apply to each call.
     */
    private fun getGeoUtilApi(): GeoUtilApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(getBaseUrl())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .build()
            .create(GeoUtilApi::class.java)
    }

    override suspend fun getMunicipalityList(request: MunicipalityListRequest): MunicipalityListResponse {
        // Host and stage both come from developmentEnvironment, so they always pair consistently.
        // An error body is read as GeoUtilApiCommonErrorResponse.
        return NetworkUtil.callApi<GeoUtilApiCommonErrorResponse, MunicipalityListResponse> {
            getGeoUtilApi().getMunicipalityList(
                stage = developmentEnvironment.baasStage,
                apiVersion =  API_VERSION,
                appId = appInfo.userAgent,
                apiKey = apiKey,
                request = request
            )
        }
    }
}
