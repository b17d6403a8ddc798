/*
 * Calls the lottery backend through Retrofit, one suspend method per endpoint, and turns HTTP
 * error statuses into MaBaasApiInvalidStatusCodeException. The environment picks the base URL and
 * also supplies the stage value sent with each call, while the app info and API key fill the other
 * leading arguments. Each method reads lotteryApi, which builds a fresh Retrofit service over the
 * shared OkHttpClient, and then awaits the call. Every failure passes through the same catch
 * logic: for HTTP errors the body is parsed as LotteryApiCommonErrorResponse, and anything else is
 * rethrown as is.
 */
package com.seldedex.ma2.lottery.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The injected OkHttpClient is reused for every service built, so its interceptors and timeouts
 * apply to all four calls.
 */
internal class LotteryApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : LotteryApiClient {

    /**
     * This is computed on each read. The when has no else branch, so adding a
     * DevelopmentEnvironment value stops this from compiling until the new value is mapped.
     */
    private val baseUrl: String
        get() = when (developmentEnvironment) {
            // Both sandbox environments, staging and production alike, share the IM5 URL.
            DevelopmentEnvironment.SANDBOX_STAGING -> API_BASE_URL_IM5
            DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            // Public staging also goes to the production URL, so for public builds only the
            // baasStage argument sent with each call can tell the two apart.
            DevelopmentEnvironment.PUBLIC_STAGING -> API_BASE_URL_PRODUCTION
            DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }

    private val lotteryApi: LotteryApi
        get() = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            ))
            .build()
            .create(LotteryApi::class.java)

    /**
     * On success it returns the parsed body. On a non-2xx status, which Retrofit's suspend support
     * reports as HttpException, it throws MaBaasApiInvalidStatusCodeException instead.
     */
    override suspend fun getLotteryList(request: GetLotteryListRequest): GetLotteryListResponse {
        return try {
            // The arguments are positional, so their order must stay in step with the parameters
            // of the LotteryApi declaration.
            lotteryApi.getLotteryList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (error: Throwable) {
            Plank.dd("callApi failed")
            if (error is HttpException) {
                val errorResponse: MaBaasApiErrorResponse? = try {
                    // Any null step, such as no response or no error body, gives null without
                    // parsing. For example, a 400 whose body holds date, error_msg and error_code
                    // becomes a LotteryApiCommonErrorResponse, while a plain-text 502 page fails
                    // to parse and lands in the catch below.
                    error.response()?.errorBody()?.source()?.let { source ->
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(LotteryApiCommonErrorResponse::class.java)
                            .fromJson(source)
                    }
                } catch (e: Throwable) {
                    // An unreadable error body falls back to wrapping the HTTP exception
                    null
                }
                // The parsed body is preferred when present; otherwise the HttpException itself is
                // passed to the wrapper. Either way, callers see one exception type for every HTTP
                // status failure.
                throw if (errorResponse != null) {
                    MaBaasApiInvalidStatusCodeException(errorResponse)
                } else {
                    MaBaasApiInvalidStatusCodeException(error)
                }
            } else {
                // Failures that are not HTTP statuses, such as I/O errors, a malformed success
                // body or CancellationException, are rethrown unchanged, so coroutine cancellation
                // still propagates.
                throw error
            }
        }
    }

    /**
     * Uses the same call shape and error mapping as getLotteryList, aimed at the count endpoint.
     */
    override suspend fun getLotteryCount(request: GetLotteryCountRequest): GetLotteryCountResponse {
        return try {
            lotteryApi.getLotteryCount(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (error: Throwable) {
            Plank.dd("callApi failed")
            if (error is HttpException) {
                val errorResponse: MaBaasApiErrorResponse? = try {
                    error.response()?.errorBody()?.source()?.let { source ->
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(LotteryApiCommonErrorResponse::class.java)
                            .fromJson(source)
                    }
                } catch (e: Throwable) {
                    // An unreadable error body falls back to wrapping the HTTP exception
                    null
                }
                throw if (errorResponse != null) {
                    MaBaasApiInvalidStatusCodeException(errorResponse)
                } else {
                    MaBaasApiInvalidStatusCodeException(error)
                }
            } else {
                throw error
            }
        }
    }

    /**
     * Follows the same pattern for the interval check.
     */
    override suspend fun checkInterval(request: CheckIntervalRequest): CheckIntervalResponse {
        return try {
            lotteryApi.checkInterval(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (error: Throwable) {
            Plank.dd("callApi failed")
            if (error is HttpException) {
                val errorResponse: MaBaasApiErrorResponse? = try {
                    error.response()?.errorBody()?.source()?.let { source ->
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(LotteryApiCommonErrorResponse::class.java)
                            .fromJson(source)
                    }
                } catch (e: Throwable) {
                    // An unreadable error body falls back to wrapping the HTTP exception
                    null
                }
                throw if (errorResponse != null) {
                    MaBaasApiInvalidStatusCodeException(errorResponse)
                } else {
                    MaBaasApiInvalidStatusCodeException(error)
                }
            } else {
                throw error
            }
        }
    }

    /**
     * Follows the same pattern for lottery execution, so a failure here surfaces the same
     * exception types as the other three calls.
     */
    override suspend fun executeLottery(request: ExecuteLotteryRequest): ExecuteLotteryResponse {
        return try {
            lotteryApi.executeLottery(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (error: Throwable) {
            Plank.dd("callApi failed")
            if (error is HttpException) {
                val errorResponse: MaBaasApiErrorResponse? = try {
                    error.response()?.errorBody()?.source()?.let { source ->
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(LotteryApiCommonErrorResponse::class.java)
                            .fromJson(source)
                    }
                } catch (e: Throwable) {
                    // An unreadable error body falls back to wrapping the HTTP exception
                    null
                }
                throw if (errorResponse != null) {
                    MaBaasApiInvalidStatusCodeException(errorResponse)
                } else {
                    MaBaasApiInvalidStatusCodeException(error)
                }
            } else {
                throw error
            }
        }
    }

    companion object {
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
        /**
         * Sent as the version argument on every call.
         */
        private const val API_VERSION = "1"
    }
}
