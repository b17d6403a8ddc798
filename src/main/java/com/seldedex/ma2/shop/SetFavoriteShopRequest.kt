/*
 * Adds and removes favorite shops in one API call, passing both id lists unchanged along with the
 * shared app and account fields from NautilusShop.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.SetFavoriteShopRequest
import com.seldedex.ma2.shop.api.SetFavoriteShopResponse

internal suspend fun setFavoriteShopRequest(
    addedShopId: List<Int>,
    deletedShopId: List<Int>
): SetFavoriteShopResponse {
    val request = SetFavoriteShopRequest(
        appVersion = NautilusShop.nautilusAppInfo.appVersion,
        appLocale = NautilusShop.nautilusAppInfo.appLocale,
        osVersion = NautilusShop.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusShop.shopAccountAppId,
        cId = NautilusShop.cId,
        pId = NautilusShop.pId,
        addShopIdList = addedShopId,
        deleteShopIdList = deletedShopId
    )
    // The response is returned to the caller as is.
    return NautilusShop.apiClient.setFavoriteShop(
        request
    )
}
