/*
 * Sends each shop request through a Retrofit interface, passing the environment's stage, a fixed
 * API version, the app's user agent and the API key along with the request body. The host depends
 * on the development environment: both sandbox values use one base URL and both public values use
 * the other. Every call handles failure the same way. An HTTP error becomes a
 * MaBaasApiInvalidStatusCodeException, built from the parsed error body when that parses and from
 * the HttpException otherwise, and any other throwable is rethrown unchanged. The private
 * extension at the end of the file does the error-body parsing.
 */
package com.seldedex.ma2.shop.api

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

class ShopApiClientImpl(
    override val apiKey: String,
    override val developmentEnvironment: DevelopmentEnvironment,
    override val appInfo: NautilusAppInfo,
    private val okHttpClient: OkHttpClient
) : ShopApiClient {

    companion object {
        private const val API_BASE_URL_IM5 = "https://staging.shop-api.example/"
        private const val API_BASE_URL_PRODUCTION = "https://shop-api.example/"
        private const val API_VERSION = "1"
    }

    /**
     * This getter is evaluated on every access. The when has no else branch, so a new environment
     * value needs its own branch here before this compiles.
     */
    private val baseUrl
        get() = when (developmentEnvironment) {
            DevelopmentEnvironment.SANDBOX_STAGING, DevelopmentEnvironment.SANDBOX_PRODUCTION -> API_BASE_URL_IM5
            DevelopmentEnvironment.PUBLIC_STAGING, DevelopmentEnvironment.PUBLIC_PRODUCTION -> API_BASE_URL_PRODUCTION
        }

    /**
     * This is a getter, not a stored value, so each API call builds a fresh Moshi instance, a
     * fresh Retrofit instance and a fresh ShopApi proxy. Only the injected OkHttpClient is shared
     * between calls.
     */
    private val shopApi
        get() = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .build()
            .create(ShopApi::class.java)

    /**
     * The five arguments are passed by position, so their order must match the parameter order of
     * ShopApi.getShopList. The same holds for every method below.
     */
    override suspend fun getShopList(request: ShopListRequest): ShopListResponse =
        try {
            shopApi.getShopList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            // The log message is fixed and does not include the throwable, so the cause shows only
            // in the exception that is thrown.
            Plank.dd("callApi failed")
            // Example: a 4xx response whose body parses as ShopApiCommonErrorResponse is wrapped
            // from that body. If the body is missing or unparsable, getErrorResponse returns null,
            // and the elvis operator wraps the HttpException itself.
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to the
     * findShop endpoint.
     */
    override suspend fun findShop(request: FindShopRequest): FindShopResponse =
        try {
            shopApi.findShop(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to shop
     * detail.
     */
    override suspend fun getShopDetail(request: ShopDetailRequest): ShopDetailResponse =
        try {
            shopApi.getShopDetail(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to setting a
     * favorite shop.
     */
    override suspend fun setFavoriteShop(request: SetFavoriteShopRequest): SetFavoriteShopResponse =
        try {
            shopApi.setFavoriteShop(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to the
     * favorite shop list.
     */
    override suspend fun getFavoriteShopList(request: FavoriteShopListRequest): FavoriteShopListResponse =
        try {
            shopApi.getFavoriteShopList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to search
     * tags.
     */
    override suspend fun getShopSearchTagList(request: ShopSearchTagListRequest): ShopSearchTagListResponse =
        try {
            shopApi.getShopSearchTagList(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }

    /**
     * This uses the same header arguments and error mapping as getShopList, applied to favorite
     * migration.
     */
    override suspend fun migrateFavoriteShop(request: MigrateFavoriteShopRequest): MigrateFavoriteShopResponse =
        try {
            shopApi.migrateFavoriteShop(
                developmentEnvironment.baasStage,
                API_VERSION,
                appInfo.userAgent,
                apiKey,
                request
            )
        } catch (throwable: Throwable) {
            Plank.dd("callApi failed")
            throw if (throwable is HttpException) {
                throwable.getErrorResponse<ShopApiCommonErrorResponse>()?.let {
                    MaBaasApiInvalidStatusCodeException(it)
                } ?: MaBaasApiInvalidStatusCodeException(throwable)
            } else throwable
        }
}

/**
 * Parses the error body of the HTTP response as [T]; returns null when there is no body
 * or it cannot be parsed.
 */
private inline fun <reified T> HttpException.getErrorResponse(): MaBaasApiErrorResponse? =
    try {
        // Each safe call short-circuits to null if there is no response or no error body. fromJson
        // can also return null when the body is a JSON null literal.
        response()?.errorBody()?.source()?.let {
            // The result is cast to MaBaasApiErrorResponse inside the try. If T is not a subtype,
            // the cast throws, and the catch below turns that into null.
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(T::class.java)
                .fromJson(it) as MaBaasApiErrorResponse?
        }
    } catch (e: Throwable) {
        // Any read, parse or cast failure collapses to null, so callers fall back to wrapping the
        // HttpException itself.
        null
    }
