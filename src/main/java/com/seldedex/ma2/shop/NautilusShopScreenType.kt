/*
 * Lists the nine screens the router can target, and gives each one the string key the routing
 * table stores it under.
 */
package com.seldedex.ma2.shop

/**
 * スクリーン種別
 */
enum class NautilusShopScreenType {
    /**
     * 検索結果マッピング用表示画面
     */
    SHOP_SEARCH,
    /**
     * 検索結果描画リスト
     */
    SHOP_SEARCH_LIST,
    /**
     * 店舗詳細画面
     */
    SHOP_DETAIL,
    /**
     * お気に入り店舗リスト表示画面
     */
    FAVORITE_SHOP_LIST,
    /**
     * 全体マップ
     */
    SHOP_LIST,
    /**
     * 広域マップ
     */
    SEARCH_WIDE_MAP,
    /**
     * キーワード入力画面
     */
    SHOP_SEARCH_WORD,
    /**
     * タグ検索画面
     */
    SHOP_SEARCH_TAG,

    /**
     * 都道府県選択画面
     */
    SHOP_SEARCH_PREFECTURE;

    /**
     * Lowercases the constant name with Kotlin's locale-invariant lowercase(), so SHOP_SEARCH_LIST
     * becomes "shop_search_list" on every device locale.
     */
    internal val key get() = name.lowercase()
}
