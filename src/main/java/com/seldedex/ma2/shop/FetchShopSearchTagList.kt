/*
 * Fetches the shop search tag list. After the module state check, it builds a request from the app
 * info and account identifiers held on NautilusShop, calls the API client, and copies each
 * returned item field by field into a ShopSearchTagForView.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.api.ShopSearchTagListRequest
import com.seldedex.ma2.shop.view.ShopSearchTagForView

internal suspend fun fetchShopSearchTagList(): List<ShopSearchTagForView> {

    //// Check whether this module is available.
    NautilusShop.checkModuleState()

    //// Creates a request.
    val request = ShopSearchTagListRequest(
        appVersion = NautilusShop.nautilusAppInfo.appVersion,
        appLocale = NautilusShop.nautilusAppInfo.appLocale,
        osVersion = NautilusShop.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusShop.shopAccountAppId,
        cId = NautilusShop.cId,
        pId = NautilusShop.pId
    )

    //// Gets search-tag-list from API.
    return NautilusShop.apiClient.getShopSearchTagList(
        request
    ).items?.map {
        ShopSearchTagForView(
            hierarchy = it.hierarchy,
            parentTagId = it.parentTagId,
            tagId = it.tagId,
            tagName = it.tagName,
            sortNo = it.sortNo,
            alias = it.alias,
            imagePath = it.imagePath
        )
    } ?: run {
        // A response whose items is null yields an empty list, so callers never receive null.
        emptyList()
    }
}
