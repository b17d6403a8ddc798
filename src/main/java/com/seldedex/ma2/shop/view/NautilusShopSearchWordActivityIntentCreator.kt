/*
 * Declares a deprecated hook that builds the shop word search Intent from a search word. Its
 * deprecation points callers to the router with NautilusShopSearchWordNavParams bundles.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(
    message = "Router経由の呼び出しに変更するため廃止します",
    level = DeprecationLevel.WARNING,
)
interface NautilusShopSearchWordActivityIntentCreator {
    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchWord(Context, NautilusShopSearchWordNavParams.createBundle(searchWord))")
    )
    /**
     * Unlike the activity's companion createIntent, this takes a non-null searchWord.
     */
    fun createShopSearchWordActivityIntent(context: Context, searchWord: String): Intent
}
