/*
 * Builds a Retrofit client for the push service, with a base URL fixed by the development
 * environment at construction. Each public suspend method sends its request to the generated
 * PushServiceApi along with the app's user agent and the API key, and runs inside callApi. callApi
 * rethrows every failure: an HttpException becomes MaBaasApiInvalidStatusCodeException, and
 * anything else passes through unchanged.
 */
package com.seldedex.ma2.notification.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.json.UrlAdapter
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class PushServiceApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    okHttpClient: OkHttpClient
) : PushServiceApiClient {

    companion object {
        private const val API_BASE_URL_IM5 = "https://push-sandbox.example/"
        private const val API_BASE_URL_PRODUCTION = "https://push.example/"
    }

    /**
     * Created once in init and shared by all five calls, so every call uses the injected
     * OkHttpClient.
     */
    private val pushServiceApi: PushServiceApi

    init {
        // Moshi asks factories in the order they were added, so UrlAdapter.FACTORY gets the first
        // chance at the types it handles.
        val moshi = Moshi.Builder()
            .add(UrlAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        pushServiceApi = retrofit.create(PushServiceApi::class.java)
    }

    override suspend fun registerDevice(request: RegisterDeviceRequest): RegisterDeviceResponse {
        return callApi {
            pushServiceApi.registerDevice(appInfo.userAgent, apiKey, request)
        }
    }

    override suspend fun registerToken(request: RegisterTokenRequest): RegisterTokenResponse {
        return callApi {
            pushServiceApi.registerToken(appInfo.userAgent, apiKey, request)
        }
    }

    override suspend fun registerPushTargetKey(request: RegisterPushTargetKeyRequest): RegisterPushTargetKeyResponse {
        return callApi {
            pushServiceApi.registerPushTargetKey(appInfo.userAgent, apiKey, request)
        }
    }

    override suspend fun registerOpenPushMessage(request: OpenPushMessageRequest): OpenPushMessageResponse {
        return callApi {
            pushServiceApi.openPushMessage(appInfo.userAgent, apiKey, request)
        }
    }

    override suspend fun getRemoteNotifications(request: PushHistoryRequest): PushHistoryResponse {
        return callApi {
            pushServiceApi.getPushHistory(appInfo.userAgent, apiKey, request)
        }
    }

    // Wraps HTTP errors in MaBaasApiInvalidStatusCodeException, using the parsed error body when available.
    private suspend fun <T> callApi(block: suspend () -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            val ex = if (e is HttpException) {
                val errorResponse = try {
                    // A missing response or error body gives null here, which leads to the
                    // fallback that wraps the HttpException itself.
                    val json = e.response()?.errorBody()?.source()?.let {
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val jsonAdapter = moshi.adapter(PushServiceApiCommonErrorResponse::class.java)
                        jsonAdapter.fromJson(it)
                    }
                    json
                } catch (_: Throwable) {
                    null
                }
                // For example, a JSON error body that parses is wrapped as the parsed object,
                // while an HTML error page fails to parse and wraps e.
                errorResponse?.let { MaBaasApiInvalidStatusCodeException(it) } ?: MaBaasApiInvalidStatusCodeException(e)
            } else {
                // Non-HTTP failures, including IO errors and coroutine cancellation, are rethrown
                // as they are.
                e
            }
            throw ex
        }
    }

    private fun getBaseUrl(): String {
        // Because this when is an expression, it must cover every DevelopmentEnvironment value.
        return when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }
    }
}
