/*
 * Requests the favorite shop IDs in the caller's sort order and returns the response items, or an
 * empty list when items is null.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.FavoriteShopId
import com.seldedex.ma2.shop.api.FavoriteShopListRequest

/** お気に入り店舗ID一覧 */
internal suspend fun getFavoriteShopIdList(order: NautilusFavoriteShopSortOrder?): List<FavoriteShopId> {
    NautilusShop.checkModuleState()

    // A null order sends a null orderType rather than a default key.
    return NautilusShop.apiClient.getFavoriteShopList(
        FavoriteShopListRequest(
            appVersion = NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            orderType = order?.orderKey
        )
    ).items.orEmpty()
}
