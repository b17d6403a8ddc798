/*
 * Defines the client contract for the same seven shop calls, taking only the request body; the app
 * info, environment and key properties let an implementation supply the other arguments.
 */
package com.seldedex.ma2.shop.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

interface ShopApiClient {
    val appInfo: NautilusAppInfo
    val developmentEnvironment: DevelopmentEnvironment
    val apiKey: String

    /**
     * Each method matches the ShopApi method of the same name, minus the stage, version and two
     * header arguments.
     */
    suspend fun getShopList(request: ShopListRequest): ShopListResponse
    suspend fun getShopDetail(request: ShopDetailRequest): ShopDetailResponse
    suspend fun getShopSearchTagList(request: ShopSearchTagListRequest): ShopSearchTagListResponse
    suspend fun getFavoriteShopList(request: FavoriteShopListRequest): FavoriteShopListResponse
    suspend fun setFavoriteShop(request: SetFavoriteShopRequest): SetFavoriteShopResponse
    suspend fun migrateFavoriteShop(request: MigrateFavoriteShopRequest): MigrateFavoriteShopResponse
    suspend fun findShop(request: FindShopRequest): FindShopResponse
}
