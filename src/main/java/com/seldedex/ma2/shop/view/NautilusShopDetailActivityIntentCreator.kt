/*
 * An interface with one method that builds an Intent for the shop detail screen from a Context and
 * a shop id; both the interface and the method are deprecated with a warning, and the method's
 * replaceWith points to the router call.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent

@Deprecated(message = "Router経由の呼び出しに変更するため廃止します")
interface NautilusShopDetailActivityIntentCreator {

    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します",
        replaceWith = ReplaceWith("NautilusShop.router.routeShopDetail(Context, NautilusShopDetailNavParams.createBundle(shopId))"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Takes the same input as NautilusShopDetailActivity.createIntent.
     */
    fun createShopDetailActivityIntent(context: Context, shopId: Int): Intent
}
