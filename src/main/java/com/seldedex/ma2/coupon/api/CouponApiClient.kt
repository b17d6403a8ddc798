/*
 * Mirrors CouponApi with one suspending method per endpoint, but each method takes only the
 * request object. The stage, version and header arguments that CouponApi needs are not passed by
 * callers. Alongside the methods, the interface exposes app info, the development environment and
 * the API key.
 */
package com.seldedex.ma2.coupon.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/**
 * Every method is suspend, so it must be called from a coroutine, and errors from the call reach
 * the caller as exceptions.
 */
internal interface CouponApiClient {
    suspend fun getCategoryList(request: CategoryListRequest): CategoryListResponse
    suspend fun getCommonCouponList(request: CommonCouponListRequest): CommonCouponListResponse
    suspend fun getCommonCouponCount(request: CommonCouponCountRequest): CommonCouponCountResponse
    suspend fun getPrizeCouponList(request: PrizeCouponListRequest): PrizeCouponListResponse
    suspend fun getPrizeCouponCount(request: PrizeCouponCountRequest): PrizeCouponCountResponse
    suspend fun publishPrizeCoupon(request: PublishPrizeCouponRequest): PublishPrizeCouponResponse
    suspend fun getFavoriteCouponList(request: FavoriteCouponListRequest): FavoriteCouponListResponse
    suspend fun getFavoriteShopCouponList(request: FavoriteShopCouponListRequest): FavoriteShopCouponListResponse
    suspend fun getFavoriteShopCouponCount(request: FavoriteShopCouponCountRequest): FavoriteShopCouponCountResponse
    suspend fun getPrivateCouponList(request: PrivateCouponListRequest): PrivateCouponListResponse
    suspend fun getPrivateCouponCount(request: PrivateCouponCountRequest): PrivateCouponCountResponse
    suspend fun useCoupon(request: UseCouponRequest): UseCouponResponse
    /**
     * Returns UseCouponResponse, the same type as useCoupon, matching CouponApi.useCouponMulti.
     */
    suspend fun useCouponMulti(request: UseCouponMultiRequest): UseCouponResponse
    suspend fun setFavoriteCoupon(request: SetFavoriteCouponRequest): SetFavoriteCouponResponse
    suspend fun setCouponViewLog(request: SetCouponViewLogRequest): SetCouponViewLogResponse

    val appInfo: NautilusAppInfo
    val developmentEnvironment: DevelopmentEnvironment
    /**
     * A plain String key, of the kind CouponApi takes for its secret header.
     */
    val apiKey: String
}
