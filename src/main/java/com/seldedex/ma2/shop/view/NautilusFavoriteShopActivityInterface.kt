/*
 * Legacy mixin for favorite-shop activities. It holds a nested Builder contract for making Intents
 * and a default method that swaps the favorite-list fragment into a given container. The swap
 * happens only when the implementer is an AppCompatActivity.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

/**
 * NautilusFavoriteShopActivityの持つ機能ロジック。
 */
@Deprecated(
    "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusFavoriteShopListFragment.newInstance(intent.extras!!)) }"),
    DeprecationLevel.WARNING
)
interface NautilusFavoriteShopActivityInterface {

    @Deprecated("Router経由の呼び出しに変更するため廃止します")
    interface Builder {
        /**
         * Intentを生成する。
         * @param context コンテキスト
         * @return 生成したIntent
         */
        @Deprecated("Router経由の呼び出しに変更するため廃止します", ReplaceWith("NautilusShop.router.routeFavoriteShopList(Context, NautilusFavoriteShopListNavParams.createBundle())"), DeprecationLevel.WARNING)
        fun createIntent(context: Context): Intent
    }

    /**
     * お気に入り店舗一覧画面に遷移する
     * @param containerId トランザクションを実行するためにFragmentが配置されているViewのresId
     */
    @Deprecated("Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeFavoriteShopListを利用するように改めた上で、このinterfaceの継承をやめてください", ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusFavoriteShopListFragment.newInstance(intent.extras!!)) }"), DeprecationLevel.WARNING)
    fun transactFavoriteShopListFragment(@IdRes containerId: Int) {
        // For implementers that are not an AppCompatActivity, the call does nothing and reports
        // nothing.
        if(this is AppCompatActivity) {
            // The fragment gets a fresh default bundle from NautilusFavoriteShopListNavParams, not
            // the launching Intent's extras as in the ReplaceWith text, so extras on the Intent do
            // not reach it.
            supportFragmentManager.commit { replace(containerId, NautilusFavoriteShopListFragment.newInstance(NautilusFavoriteShopListNavParams.createBundle())) }
        }
    }
}
