/*
 * Retrofit declares the shop service's seven POST endpoints as suspend functions, each under
 * /api/{stage}/{version}/ with its own final path segment. Every call takes the same four leading
 * values. Stage and version fill the path, appId is sent as the User-Agent header, and apiKey goes
 * in a secret header. The typed request is serialized as the JSON body, and the typed response is
 * parsed by the converter the Retrofit instance was built with. Because the functions are suspend
 * functions returning the body type, a non-2xx status reaches the caller as an exception instead
 * of a nullable result.
 */
package com.seldedex.ma2.shop.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ShopApi {
    // 店舗リスト取得 API
    @POST("/api/{stage}/{version}/get_shop_list")
    suspend fun getShopList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: ShopListRequest
    ): ShopListResponse

    // 店舗詳細取得 API
    @POST("/api/{stage}/{version}/get_shop_detail")
    suspend fun getShopDetail(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: ShopDetailRequest
    ): ShopDetailResponse

    // 店舗検索タグリスト取得 API
    @POST("/api/{stage}/{version}/get_shop_search_tag_list")
    suspend fun getShopSearchTagList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: ShopSearchTagListRequest
    ): ShopSearchTagListResponse

    // お気に入り店舗リスト取得 API
    @POST("/api/{stage}/{version}/get_favorite_shop_list")
    suspend fun getFavoriteShopList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteShopListRequest
    ): FavoriteShopListResponse

    // お気に入り店舗登録 API
    @POST("/api/{stage}/{version}/set_favorite_shop")
    suspend fun setFavoriteShop(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetFavoriteShopRequest
    ): SetFavoriteShopResponse

    // お気に入り店舗移行 API
    @POST("/api/{stage}/{version}/migrate_favorite_shop")
    suspend fun migrateFavoriteShop(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: MigrateFavoriteShopRequest
    ): MigrateFavoriteShopResponse

    // 店舗検索 API
    @POST("/api/{stage}/{version}/find_shop")
    suspend fun findShop(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FindShopRequest
    ): FindShopResponse
}
