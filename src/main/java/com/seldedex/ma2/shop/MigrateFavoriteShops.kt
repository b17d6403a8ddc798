/*
 * Builds a favorite-shop migration request from the given install id and the shared app and
 * account fields on NautilusShop, then sends it.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.MigrateFavoriteShopRequest

internal suspend fun migrateFavoriteShopsRequest(installId: String) {
    val request = MigrateFavoriteShopRequest(
        appVersion = NautilusShop.nautilusAppInfo.appVersion,
        appLocale = NautilusShop.nautilusAppInfo.appLocale,
        osVersion = NautilusShop.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusShop.shopAccountAppId,
        cId = NautilusShop.cId,
        pId = NautilusShop.pId,
        installId = installId
    )
    // The client's response is dropped.
    NautilusShop.apiClient.migrateFavoriteShop(request)
}
