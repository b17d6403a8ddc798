/*
 * Sends a favorite-shop update built from the shared app and account fields, using the same
 * request type as setFavoriteShopRequest, but discards the client's response instead of returning
 * it.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.SetFavoriteShopRequest

internal suspend fun updateFavoriteRequest(
    addFavoriteShopIdList: List<Int>,
    removeFavoriteShopIdList: List<Int>
) {
    // No module state check precedes this call.
    NautilusShop.apiClient.setFavoriteShop(
        SetFavoriteShopRequest(
            appVersion = NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            addShopIdList = addFavoriteShopIdList,
            deleteShopIdList = removeFavoriteShopIdList
        )
    )
}
