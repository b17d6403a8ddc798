/*
 * Implements the version check over Retrofit. Each call picks a base URL from the development
 * environment and builds an API proxy on the injected OkHttpClient. It then runs through callApi,
 * which supplies the stage, the fixed API version, the user agent and the key. On an HTTP status
 * error, callApi tries to parse the body into the common error shape and throws it wrapped; other
 * failures pass through unchanged.
 */
package com.seldedex.ma2.appversioning.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/***
 * アプリ設定系のマジックコネクト BaaS API 実行を行うクライアント
 */
internal class AppSettingApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient,
) : AppSettingApiClient {

    private companion object {
        // API のベース URL
        private const val API_BASE_URL_IM5 = "https://as5.dev.example/"
        private const val API_BASE_URL_PRODUCTION = "https://as.prod.example"
        /**
         * Fills the {version} path segment, giving for example /api/<stage>/1/check_app_version.
         */
        private const val API_VERSION = "1"
    }

    private val baseUrl: String
        get() {
            // The when is used as a value, so it must cover every environment; a new environment
            // has to be mapped here before this compiles.
            return when (developmentEnvironment) {
                DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> {
                    API_BASE_URL_IM5
                }

                DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> {
                    API_BASE_URL_PRODUCTION
                }
            }
        }

    // API 定義インターフェースを作成して返す
    private val appSettingApi: AppSettingApi
        get() {
            // Built anew on every read of this property, so each call gets a fresh Moshi and
            // Retrofit instance; KotlinJsonAdapterFactory lets Moshi map the Kotlin data classes
            // by reflection.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(AppSettingApi::class.java)
        }

    /**
     * HTTP Exception と Error に対応するために Throwable を指定
     * -> Error は Throwable を継承しているが Exception を継承していない
     * -> 必要があれば呼び出し元でログを吐くなどしてください
     */
    @Throws(Throwable::class)
    private suspend fun <T> callApi(
        block: suspend AppSettingApi.(
            stage: String,
            version: String,
            userAgent: String,
            apiKey: String,
            apiKeyTemp: String,
        ) -> T,
    ): T {
        try {
            // The block runs with the proxy as receiver and gets the path and header values in
            // order; the same key is passed as both apiKey and apiKeyTemp, so both key headers
            // carry it.
            return appSettingApi.block(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                apiKey,
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")

            // Only HTTP status errors get body parsing; IO failures and Errors are rethrown as
            // they are.
            if (throwable is HttpException) {
                val errorResponseBody = try {
                     // If the response, its error body or its source is null, the result is null
                     // and the code below wraps the HttpException instead.
                     throwable.response()?.errorBody()?.source()?.let {
                        val moshi = Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                        moshi.adapter(AppSettingApiCommonErrorResponse::class.java).fromJson(it)
                    }
                } catch (throwable: Throwable) {
                    // Malformed or unexpected JSON is dropped here, so the caller still gets a
                    // status-code exception rather than a parse error.
                    null
                }

                // Prefers the parsed body so callers see the error code and message; both branches
                // throw, so callApi never returns normally from this catch.
                errorResponseBody?.let {
                    throw MaBaasApiInvalidStatusCodeException(it)
                } ?: run {
                    throw MaBaasApiInvalidStatusCodeException(throwable)
                }
            } else {
                // エラーログを吐く時はここで吐く
                throw throwable
            }
        }
    }

    override suspend fun checkAppVersion(request: CheckAppVersionRequest): CheckAppVersionResponse {
        // Inside the block, checkAppVersion resolves to the AppSettingApi member, because the
        // lambda's receiver is the innermost implicit receiver.
        return callApi { stage, apiVersion, userAgent, apiKey, apiKeyTemp ->
            checkAppVersion(
                stage = stage,
                apiVersion = apiVersion,
                userAgent = userAgent,
                apiKey = apiKey,
                apiKeyTemp = apiKeyTemp,
                request = request,
            )
        }
    }
}
