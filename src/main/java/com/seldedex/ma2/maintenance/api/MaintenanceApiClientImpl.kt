/*
 * Fetches the system-wide and app-specific maintenance JSON through Retrofit and wraps each
 * outcome in a MaintenanceResult. Each fetch builds its service through getMaintenanceApi, whose
 * base URL getBaseUrl picks from developmentEnvironment. Any error thrown during the request or
 * while parsing becomes a result with checkResult false and no data, so neither method throws to
 * its caller.
 */
package com.seldedex.ma2.maintenance.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MaintenanceApiClientImpl(
    override val developmentEnvironment: DevelopmentEnvironment,
    override val shopAccountAppId: Int,
    private val okHttpClient: OkHttpClient
) : MaintenanceApiClient {

    override suspend fun getMaintenanceFile(): MaintenanceResult {
        return try {
            val result = getMaintenanceApi().checkMaintenance()
            MaintenanceResult(true, result)
        } catch (e: Throwable) {
            // Catching Throwable also turns a missing or malformed required field into a failed
            // result instead of an exception.
            MaintenanceResult(false, null)
        }
    }

    override suspend fun getAppMaintenanceFile(): MaintenanceResult {
        return try {
            // The id fills the path segment, so an id of 42 requests /42/maintenance.json on the
            // chosen host.
            val result = getMaintenanceApi().checkAppMaintenance(shopAccountAppId)
            MaintenanceResult(true, result)
        } catch (e: Throwable) {
            MaintenanceResult(false, null)
        }
    }

    /**
     * Moshi and Retrofit are built anew on every call, and only the injected okHttpClient is
     * reused across fetches.
     */
    private fun getMaintenanceApi(): MaintenanceApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        return retrofit.create(MaintenanceApi::class.java)
    }

    /**
     * Both sandbox environments use the sandbox host and both public environments use the public
     * host.
     */
    private fun getBaseUrl(): String {
        return when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING,
            DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5

            DevelopmentEnvironment.PUBLIC_STAGING,
            DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }
    }

    companion object {
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
        private const val API_BASE_URL_PRODUCTION = "https://api-public.example/"
    }
}
