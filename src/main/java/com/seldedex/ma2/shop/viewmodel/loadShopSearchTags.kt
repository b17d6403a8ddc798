/*
 * Fetches shop search tags into the view model once; later calls skip, and a failure is logged and
 * leaves them unset so a later call retries.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.tools.logging.Plank

internal suspend fun ShopSearchWideMapViewModel.loadShopSearchTags(query: ShopSearchWideMapQuery) {
    if (shopSearchTags.value != null) {
        return
    }

    try {
        val tags = NautilusShop.getShopSearchTagList()
        _shopSearchTags.value = tags
    } catch (e: Throwable) {
        Plank.de(e)
    }
}
