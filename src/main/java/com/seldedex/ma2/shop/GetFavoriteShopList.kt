/*
 * Searches shops by an explicit ID list and returns them as view models in the order of the given
 * IDs. The same latitude and longitude strings are sent both as the search position and as the
 * current position.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.FindShopRequest
import com.seldedex.ma2.shop.view.ShopForView

/**
 * limit and offset are passed through as given, including null.
 */
internal suspend fun getFavoriteShopList(
    limit: Int? = null,
    offset: Int? = null,
    shopIdList: List<Int>,
    latitude: String? = null,
    longitude: String? = null
): List<ShopForView> {
    NautilusShop.checkModuleState()

    val shopList = NautilusShop.apiClient.findShop(
        FindShopRequest(
            appVersion = NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            offset = offset,
            limit = limit,
            shopIdList = shopIdList,
            latitude = latitude,
            longitude = longitude,
            currentLatitude = latitude,
            currentLongitude = longitude
        )
    ).items
        ?.mapNotNull { NautilusShop.convertForViewOrNull(it) }
        .orEmpty()

    // 指定された店舗IDの順に並べ替え
    return shopIdList.mapNotNull {
        // Each ID does a linear search of the results. IDs with no match, or whose shop
        // convertForViewOrNull dropped, are skipped, and a repeated ID yields the same shop twice.
        // For example, IDs [3, 1, 2] with results for shops 1 and 3 give [shop 3, shop 1].
        shopList.firstOrNull { shop -> it == shop.shopId }
    }
}
