/*
 * Wraps a Retrofit-generated CouponApi so that each coupon operation becomes a suspend call
 * against a base URL chosen from developmentEnvironment. Every public method follows the same
 * path. It builds the service through getCouponApi, calls the matching endpoint with the stage,
 * API version, user agent, API key and request body, and returns the decoded response. On an HTTP
 * error status it throws MaBaasApiInvalidStatusCodeException, carrying the parsed error body when
 * that decodes and the HttpException otherwise. Any other Throwable is rethrown unchanged, and the
 * class holds no state besides its constructor values.
 */
package com.seldedex.ma2.coupon.api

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
 * Every request reads these constructor values. apiKey and appInfo.userAgent go into every call,
 * developmentEnvironment picks both the base URL and the baasStage argument, and okHttpClient is
 * the transport handed to Retrofit, so its configuration applies to all fifteen endpoint methods.
 */
internal class CouponApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : CouponApiClient {
    companion object {
        /**
         * Sent as the version argument of every endpoint call, so changing it moves all fifteen
         * operations to the new version at once.
         */
        private const val API_VERSION = "1"
        /**
         * Base URL for both sandbox environments; Retrofit rejects a base URL that does not end in
         * a slash, which both constants keep.
         */
        private const val API_BASE_URL_IM5 = "https://api-sandbox.example/"
        /**
         * Base URL shared by both public environments.
         */
        private const val API_BASE_URL_PRODUCTION = "https://api.example/"
    }

    //region private methods
    private fun getBaseUrl() = when (developmentEnvironment) {
        // The when is used as an expression over the enum, so it must stay exhaustive: a new
        // DevelopmentEnvironment constant fails to compile until it is mapped here. Both sandbox
        // stages, SANDBOX_PRODUCTION included, resolve to API_BASE_URL_IM5.
        DevelopmentEnvironment.SANDBOX_STAGING -> API_BASE_URL_IM5
        DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
        // The two public stages share one branch and one host, so within this class the only
        // environment-dependent value that separates their requests is the baasStage argument each
        // endpoint sends.
        DevelopmentEnvironment.PUBLIC_STAGING,
        DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
    }

    /**
     * Builds a fresh Moshi, Retrofit and CouponApi proxy each time it is called, so nothing is
     * cached between requests; connection reuse across calls comes from the shared okHttpClient
     * passed in.
     */
    private fun getCouponApi(): CouponApi {
        // KotlinJsonAdapterFactory lets Moshi handle Kotlin classes by reflection, honouring
        // constructor defaults and nullability when request and response bodies are converted.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        // This is the only converter factory registered, so all request bodies are written and all
        // response bodies read as JSON through this Moshi instance.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(getBaseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        // retrofit.create returns a dynamic proxy implementing CouponApi; calling one of its
        // suspend methods issues the HTTP request.
        return retrofit.create(CouponApi::class.java)
    }
    //endregion

    override suspend fun getCommonCouponList(request: CommonCouponListRequest): CommonCouponListResponse {
        // The decoded body is returned directly. With Retrofit's suspend support a non-2xx status
        // arrives here as HttpException, while network and JSON decoding failures arrive as other
        // Throwables.
        try {
            // Arguments reach the CouponApi method by position: stage, version, user agent, API
            // key, then the request body.
            return getCouponApi().getCommonCouponList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            // Runs with the same fixed text for every failure, before the exception type is
            // checked.
            Plank.dd("callApi failed")
            // Only HTTP status failures are translated; everything else falls through to the plain
            // rethrow below.
            if (e is HttpException) {
                // Prefer the parsed error body; fall back to wrapping the HTTP exception itself
                var apiError: MaBaasApiErrorResponse? = null
                // Parsing the error body is best-effort: any exception while reading or decoding
                // it is swallowed, which leaves apiError null so the fallback wrapper is thrown
                // instead.
                try {
                    // Each safe call short-circuits to null when there is no response or no error
                    // body, and that null also selects the fallback.
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            // Decodes the body as CouponApiCommonErrorResponse, which must be a
                            // MaBaasApiErrorResponse subtype for this assignment to compile; Moshi
                            // returns null for a JSON null body.
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                // Example: a 400 whose body matches CouponApiCommonErrorResponse throws the
                // exception built from that parsed error, while a 500 with an HTML page fails to
                // decode and throws the one wrapping the HttpException.
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            // Because the catch takes Throwable, coroutine cancellation and IO errors also pass
            // through here and leave unchanged.
            throw e
        }
    }
    /**
     * Uses the same arguments and error translation as getCommonCouponList, against the common
     * coupon count endpoint.
     */
    override suspend fun getCommonCouponCount(request: CommonCouponCountRequest): CommonCouponCountResponse {
        try {
            return getCouponApi().getCommonCouponCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Private coupon list; request arguments and error handling match the common variants exactly.
     */
    override suspend fun getPrivateCouponList(request: PrivateCouponListRequest): PrivateCouponListResponse {
        try {
            return getCouponApi().getPrivateCouponList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }
    /**
     * Count counterpart of getPrivateCouponList, with the same translation of HTTP failures.
     */
    override suspend fun getPrivateCouponCount(request: PrivateCouponCountRequest): PrivateCouponCountResponse {
        try {
            return getCouponApi().getPrivateCouponCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Every endpoint method repeats this try, parse, wrap structure inline, so a change to error
     * handling has to be made in each one.
     */
    override suspend fun getFavoriteShopCouponList(request: FavoriteShopCouponListRequest): FavoriteShopCouponListResponse {
        try {
            return getCouponApi().getFavoriteShopCouponList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }
    /**
     * Count variant for favorite-shop coupons; non-HTTP failures propagate as they are.
     */
    override suspend fun getFavoriteShopCouponCount(request: FavoriteShopCouponCountRequest): FavoriteShopCouponCountResponse {
        try {
            return getCouponApi().getFavoriteShopCouponCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Prize coupon list; a missing or unparsable error body still yields
     * MaBaasApiInvalidStatusCodeException, only wrapping the HttpException.
     */
    override suspend fun getPrizeCouponList(request: PrizeCouponListRequest): PrizeCouponListResponse {
        try {
            return getCouponApi().getPrizeCouponList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }
    /**
     * Count counterpart of getPrizeCouponList.
     */
    override suspend fun getPrizeCouponCount(request: PrizeCouponCountRequest): PrizeCouponCountResponse {
        try {
            return getCouponApi().getPrizeCouponCount(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * useCoupon and useCouponMulti both return UseCouponResponse and differ only in request type
     * and the CouponApi method invoked.
     */
    override suspend fun useCoupon(request: UseCouponRequest): UseCouponResponse {
        try {
            return getCouponApi().useCoupon(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }
    /**
     * Multi-coupon variant; its failures surface as the same exception types as the single
     * useCoupon call.
     */
    override suspend fun useCouponMulti(request: UseCouponMultiRequest): UseCouponResponse {
        try {
            return getCouponApi().useCouponMulti(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Sends SetFavoriteCouponRequest through the same argument order and error path as the read
     * endpoints.
     */
    override suspend fun setFavoriteCoupon(request: SetFavoriteCouponRequest): SetFavoriteCouponResponse {
        try {
            return getCouponApi().setFavoriteCoupon(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Favorite coupon list; the Retrofit service is rebuilt for this call like every other.
     */
    override suspend fun getFavoriteCouponList(request: FavoriteCouponListRequest): FavoriteCouponListResponse {
        try {
            return getCouponApi().getFavoriteCouponList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Category list, fetched with the same stage, version, user agent and key arguments.
     */
    override suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse {
        try {
            return getCouponApi().getCategoryList(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Prize coupon publishing; an HTTP error with a decodable body reaches callers as the parsed
     * error inside MaBaasApiInvalidStatusCodeException.
     */
    override suspend fun publishPrizeCoupon(request: PublishPrizeCouponRequest): PublishPrizeCouponResponse {
        try {
            return getCouponApi().publishPrizeCoupon(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }

    /**
     * Like every endpoint here, it returns only the decoded response body, so on success callers
     * see no HTTP status or headers.
     */
    override suspend fun setCouponViewLog(request: SetCouponViewLogRequest): SetCouponViewLogResponse {
        try {
            return getCouponApi().setCouponViewLog(developmentEnvironment.baasStage, API_VERSION, appInfo.userAgent, apiKey, request)
        } catch (e: Throwable) {
            Plank.dd("callApi failed")
            if (e is HttpException) {
                var apiError: MaBaasApiErrorResponse? = null
                try {
                    apiError = e.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(CouponApiCommonErrorResponse::class.java)
                                .fromJson(it)
                        }
                } catch (ignored: Throwable) {
                }
                throw if (apiError != null) MaBaasApiInvalidStatusCodeException(apiError) else MaBaasApiInvalidStatusCodeException(e)
            }
            throw e
        }
    }
}
