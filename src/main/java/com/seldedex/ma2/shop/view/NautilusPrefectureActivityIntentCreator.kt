/*
 * Declares a deprecated contract for building the prefecture screen intent from a list of selected
 * prefecture codes. Callers are pointed to the shop router instead.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent

@Deprecated(message = "Router経由の呼び出しに変更するため廃止します")
interface NautilusPrefectureActivityIntentCreator {

    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します",
        replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchPrefecture(Context, NautilusPrefectureNavParams.createBundle(selectedPrefectureCodeList))"),
        level = DeprecationLevel.WARNING
    )
    fun createPrefectureActivityIntent(
        context: Context,
        selectedPrefectureCodeList: List<Int>
    ): Intent
}
