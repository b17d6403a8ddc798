/*
 * Suspending wrapper that returns NautilusShop.getShopSearchTagList() unchanged.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopSearchTagForView

suspend fun fetchShopSearchTagListForDetail(): List<ShopSearchTagForView> {
    return NautilusShop.getShopSearchTagList()
}
