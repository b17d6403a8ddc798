/*
 * Turns a screen type into an explicit Intent that targets whichever Activity class the routing
 * table holds for that type, copying any supplied extras into it. Each route method fixes one
 * screen type and calls generateIntent, which looks the class up in the table. Callers can replace
 * a target with register and undo that with unregister. SHOP_SEARCH and SEARCH_WIDE_MAP have no
 * default class, so routeShopSearch and routeSearchMapWide throw unless register has been called
 * for them on this router first.
 */
package com.seldedex.ma2.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * ルータ
 */
class NautilusShopRouter {
    /**
     * Each router owns its own table, seeded with the default classes, so a registration made on
     * one router does not affect another.
     */
    private val table = NautilusShopRoutingTable()

    /**
     * 画面遷移先を登録する
     */
    fun register(screenType: NautilusShopScreenType, screenClass: Class<*>) {
        // Replaces any class already mapped to this type, including a default one.
        table.register(screenType, screenClass)
    }

    /**
     * 画面遷移先を登録解除する
     */
    fun unregister(screenType: NautilusShopScreenType) {
        // Restores the default class for types that have one; SHOP_SEARCH and SEARCH_WIDE_MAP are
        // removed instead.
        table.unregister(screenType)
    }

    /** Intentを生成
     *
     * @param context コンテキスト
     * @param type NautilusShopScreenType
     * @param params Bundle?
     * @return Intent
     */
    private fun generateIntent(context: Context, type: NautilusShopScreenType, params: Bundle?): Intent {
        // getScreen applies !! to the lookup, so an unmapped type throws a NullPointerException
        // here rather than returning an Intent.
        val intent = Intent(context, table.getScreen(type))
        // A null bundle just leaves the Intent without extras.
        if (params != null) intent.putExtras(params)
        return intent
    }

    /**
     * マッピング用表示画面のIntentを取得する
     */
    fun routeShopSearch(context: Context, params: Bundle? = null): Intent {
        // SHOP_SEARCH has no default mapping, so register must be called for it before this is
        // used.
        return generateIntent(context, NautilusShopScreenType.SHOP_SEARCH, params)
    }

    /**
     * 検索結果リスト画面のIntentを取得する
     */
    fun routeShopSearchList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.SHOP_SEARCH_LIST, params)
    }

    /**
     * 店舗詳細画面のIntentを取得する
     */
    fun routeShopDetail(context: Context, params: Bundle): Intent {
        // Unlike the other routes, params is required here and has no null default.
        return generateIntent(context, NautilusShopScreenType.SHOP_DETAIL, params)
    }

    /**
     * お気に入り店舗リスト表示画面のIntentを取得する
     */
    fun routeFavoriteShopList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.FAVORITE_SHOP_LIST, params)
    }

    /**
     * マッピング用表示画面(全体地図)のIntentを取得する
     */
    fun routeShopList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.SHOP_LIST, params)
    }

    /**
     * マッピング用表示画面(広域マップ)のIntentを取得する
     */
    fun routeSearchMapWide(context: Context, params: Bundle? = null): Intent {
        // SEARCH_WIDE_MAP has no default mapping and must be registered before this is called.
        return generateIntent(context, NautilusShopScreenType.SEARCH_WIDE_MAP, params)
    }

    /**
     * ShopSearchWordActivityのIntentを取得する
     */
    fun routeShopSearchWord(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.SHOP_SEARCH_WORD, params)
    }

    /**
     * ShopSearchTagActivityのIntentを取得する
     */
    fun routeShopSearchTag(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.SHOP_SEARCH_TAG, params)
    }

    /**
     * PrefectureActivityのIntentを取得する
     */
    fun routeShopSearchPrefecture(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusShopScreenType.SHOP_SEARCH_PREFECTURE, params)
    }
}
