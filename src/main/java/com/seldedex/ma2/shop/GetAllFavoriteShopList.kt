/*
 * Fetches the user's favorite shops as view models. It first asks for favorite IDs in the
 * configured sort order, drops entries without a shopId, and returns an empty list early if none
 * remain, so no shop search is sent. Otherwise it reads the latest location and sends one findShop
 * request for exactly those IDs, with limit set to their count and no offset. Items that
 * convertForViewOrNull rejects are dropped, and the results are not reordered to match the ID
 * list.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.api.FindShopRequest
import com.seldedex.ma2.shop.view.ShopForView

/**
 * 全てのお気に入り店舗一覧を取得します。
 *
 * @return 条件に一致するお気に入り店舗一覧
 */
internal suspend fun getAllFavoriteShopList(): List<ShopForView> {
    // Runs before any NautilusShop state is read or any request is sent.
    NautilusShop.checkModuleState()

    // お気に入り店舗IDリストの取得
    val favoriteShopIdList = NautilusShop.getFavoriteShopIdList(NautilusShop.config.favoriteListSortOrder)
        .mapNotNull { it.shopId }
        .takeIf { it.isNotEmpty() }
        ?: return listOf()

    // 現在地情報の取得
    val location = NautilusShop.getLatestLocation()

    // 指定されたIDに対する店舗情報の取得
    return NautilusShop.apiClient.findShop(
        FindShopRequest(
            appVersion = NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            limit = favoriteShopIdList.count(),
            offset = null,
            shopIdList = favoriteShopIdList,
            latitude = location?.latitude.toLocationString(),
            longitude = location?.longitude.toLocationString()
        )
    ).items
        ?.mapNotNull { NautilusShop.convertForViewOrNull(it) }
        .orEmpty()
}
