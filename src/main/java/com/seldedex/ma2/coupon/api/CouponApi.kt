/*
 * Declares the coupon server's HTTP endpoints for Retrofit, which generates the implementation.
 * Every call is a suspending POST whose path is built from a stage segment and an API version
 * segment. The app id goes in the User-Agent header, the API key goes in a secret header, and the
 * request object is converted to the body. Retrofit's converter parses the reply into each
 * method's return type, and a failed call surfaces as an exception from the suspend function.
 */
package com.seldedex.ma2.coupon.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * All fifteen methods take the same four leading arguments, so stage, version, app id and key must
 * be supplied on every call. For example, stage "s" and version "v1" give
 * /api/s/v1/get_category_list.
 */
internal interface CouponApi {
    /**
     * Fetches the category list. Because the path starts with a slash, Retrofit resolves it from
     * the base URL's host root, so any path part of the base URL is dropped.
     */
    @POST("/api/{stage}/{version}/get_category_list")
    suspend fun getCategoryList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CategoryListRequest
    ): CategoryListResponse

    /**
     * Fetches common coupons, narrowed by the ids, keyword, categories, limit, offset, cache flag
     * and sort list carried in the request.
     */
    @POST("/api/{stage}/{version}/get_common_coupon_list")
    suspend fun getCommonCouponList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonCouponListRequest
    ): CommonCouponListResponse

    /**
     * Returns a common coupon count rather than the coupon items.
     */
    @POST("/api/{stage}/{version}/get_common_coupon_count")
    suspend fun getCommonCouponCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonCouponCountRequest
    ): CommonCouponCountResponse

    /**
     * Fetches the prize coupon list.
     */
    @POST("/api/{stage}/{version}/get_prize_coupon_list")
    suspend fun getPrizeCouponList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrizeCouponListRequest
    ): PrizeCouponListResponse

    /**
     * Returns a prize coupon count.
     */
    @POST("/api/{stage}/{version}/get_prize_coupon_count")
    suspend fun getPrizeCouponCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrizeCouponCountRequest
    ): PrizeCouponCountResponse

    /**
     * Asks the server to publish a prize coupon, which makes this a state-changing call unlike the
     * get_ endpoints.
     */
    @POST("/api/{stage}/{version}/publish_prize_coupon")
    suspend fun publishPrizeCoupon(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PublishPrizeCouponRequest
    ): PublishPrizeCouponResponse

    /**
     * Fetches the favorite coupon list.
     */
    @POST("/api/{stage}/{version}/get_favorite_coupon_list")
    suspend fun getFavoriteCouponList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteCouponListRequest
    ): FavoriteCouponListResponse

    /**
     * Fetches coupons of favorite shops.
     */
    @POST("/api/{stage}/{version}/get_favorite_shop_coupon_list")
    suspend fun getFavoriteShopCouponList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteShopCouponListRequest
    ): FavoriteShopCouponListResponse

    /**
     * Returns the count of coupons of favorite shops.
     */
    @POST("/api/{stage}/{version}/get_favorite_shop_coupon_count")
    suspend fun getFavoriteShopCouponCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteShopCouponCountRequest
    ): FavoriteShopCouponCountResponse

    /**
     * Fetches the private coupon list.
     */
    @POST("/api/{stage}/{version}/get_private_coupon_list")
    suspend fun getPrivateCouponList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrivateCouponListRequest
    ): PrivateCouponListResponse

    /**
     * Returns the private coupon count.
     */
    @POST("/api/{stage}/{version}/get_private_coupon_count")
    suspend fun getPrivateCouponCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrivateCouponCountRequest
    ): PrivateCouponCountResponse

    /**
     * Records use of a coupon on the server.
     */
    @POST("/api/{stage}/{version}/use_coupon")
    suspend fun useCoupon(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: UseCouponRequest
    ): UseCouponResponse

    /**
     * Multi-coupon form of use_coupon. It posts a UseCouponMultiRequest but decodes the reply into
     * the same UseCouponResponse type as useCoupon.
     */
    @POST("/api/{stage}/{version}/use_coupon_multi")
    suspend fun useCouponMulti(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: UseCouponMultiRequest
    ): UseCouponResponse

    /**
     * Sends a coupon's favorite setting to the server.
     */
    @POST("/api/{stage}/{version}/set_favorite_coupon")
    suspend fun setFavoriteCoupon(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetFavoriteCouponRequest
    ): SetFavoriteCouponResponse

    /**
     * Sends a coupon view log entry to the server.
     */
    @POST("/api/{stage}/{version}/set_coupon_view_log")
    suspend fun setCouponViewLog(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetCouponViewLogRequest
    ): SetCouponViewLogResponse
}
