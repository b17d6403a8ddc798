/*
 * Sends the time check request through Retrofit to a server picked by the development environment.
 * Every timeCheck call reads timeCheckApi, whose getter builds a fresh Retrofit on the injected
 * OkHttpClient with baseUrl and a Moshi converter, so the environment and URL are read anew on
 * each call.
 */
package com.seldedex.ma2.server_time.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class TimeCheckApiClientImpl(
    override val developmentEnvironment: DevelopmentEnvironment,
    private val okHttpClient: OkHttpClient
) : TimeCheckApiClient {

    companion object {
        private const val API_BASE_URL_IM5 = "https://staging-timecheck.example/"
        private const val API_BASE_URL_PRODUCTION = "https://timecheck.example/"
    }

    /**
     * Sandbox environments go to API_BASE_URL_IM5 and public ones to production; the when has no
     * else branch.
     */
    private val baseUrl: String
        get() =
            when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
            }
    private val timeCheckApi: TimeCheckApi
        get() {
            val retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(
                            Moshi.Builder()
                                    .add(KotlinJsonAdapterFactory())
                                    .build()
                    ))
                    .build()

            return retrofit.create(TimeCheckApi::class.java)
        }

    override suspend fun timeCheck(): TimeCheckResponse = timeCheckApi.timeCheck()
}
