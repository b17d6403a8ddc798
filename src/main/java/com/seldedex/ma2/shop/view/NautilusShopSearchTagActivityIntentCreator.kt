/*
 * Declares a deprecated contract for building the Intent that opens the shop search-tag screen
 * from selected tags, grouped by an Int key, and prefecture codes.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent

@Deprecated("Router経由の呼び出しに変更するため廃止します")
interface NautilusShopSearchTagActivityIntentCreator {
    @Deprecated(
        "Router経由の呼び出しに変更するため廃止します",
        ReplaceWith(
            "NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))"
        ),
        level = DeprecationLevel.WARNING
    )
    fun createShopSearchTagActivityIntent(
        context: Context,
        selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
        selectedPrefectureCodeList: List<Int>
    ): Intent
}
