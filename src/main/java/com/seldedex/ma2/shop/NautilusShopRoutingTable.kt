/*
 * Holds the mutable mapping from screen type to Activity class that the router reads. Construction
 * copies seven default pairs into the instance table through register. register overwrites
 * entries, and unregister either restores a type's default or deletes it. Two types, SHOP_SEARCH
 * and SEARCH_WIDE_MAP, are absent until registered, and getScreen throws for any missing type.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.view.NautilusFavoriteShopActivity
import com.seldedex.ma2.shop.view.NautilusPrefectureActivity
import com.seldedex.ma2.shop.view.NautilusShopDetailActivity
import com.seldedex.ma2.shop.view.NautilusShopListActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchListActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchTagActivity
import com.seldedex.ma2.shop.view.NautilusShopSearchWordActivity

/**
 * ルーティングテーブル
 */
class NautilusShopRoutingTable {
    /**
     * Keyed by the type's lowercase key string, not the enum itself, so every access goes through
     * screenType.key.
     */
    private val table = mutableMapOf<String, Class<*>>()

    private companion object {
        @Suppress("deprecation")
        private val defaultTable = mutableMapOf(
            NautilusShopScreenType.SHOP_SEARCH_LIST to NautilusShopSearchListActivity::class.java,
            NautilusShopScreenType.SHOP_DETAIL to NautilusShopDetailActivity::class.java,
            NautilusShopScreenType.FAVORITE_SHOP_LIST to NautilusFavoriteShopActivity::class.java,
            NautilusShopScreenType.SHOP_LIST to NautilusShopListActivity::class.java,
            NautilusShopScreenType.SHOP_SEARCH_WORD to NautilusShopSearchWordActivity::class.java,
            NautilusShopScreenType.SHOP_SEARCH_TAG to NautilusShopSearchTagActivity::class.java,
            NautilusShopScreenType.SHOP_SEARCH_PREFECTURE to NautilusPrefectureActivity::class.java
        )
    }

    init {
        // Goes through register so the default entries get the same string keys as later
        // registrations.
        defaultTable.forEach { register(it.key, it.value) }
    }

    /**
     * 遷移先画面を取得する
     */
    internal fun getScreen(screenType: NautilusShopScreenType) = table[screenType.key]!!

    /**
     * 遷移先画面を登録する
     */
    internal fun register(screenType: NautilusShopScreenType, screenClass: Class<*>) {
        // Last write wins; no check that the class is an Activity.
        table[screenType.key] = screenClass
    }

    /**
     * 遷移先画面を登録解除する
     *
     * 既存画面の場合はデフォルトに戻し、
     * 独自画面の場合はテーブル上から削除する
     *
     * @param screenType 削除しようとする画面タイプ
     */
    internal fun unregister(screenType: NautilusShopScreenType) {
        // Example: after registering a custom SHOP_DETAIL class, unregister puts
        // NautilusShopDetailActivity back; unregistering SHOP_SEARCH deletes the entry, so a later
        // getScreen for it throws.
        when (screenType) {
            // デフォルトのテーブルにない画面はテーブルから削除する
            NautilusShopScreenType.SHOP_SEARCH -> table.remove(screenType.key)
            NautilusShopScreenType.SEARCH_WIDE_MAP -> table.remove(screenType.key)
            // それ以外はデフォルトのテーブルに戻す
            else -> register(screenType, defaultTable[screenType]!!)
        }
    }
}
