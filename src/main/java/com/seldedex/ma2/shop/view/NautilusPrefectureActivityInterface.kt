/*
 * Lets an AppCompatActivity host the prefecture selection fragment. It reads a selected-code int
 * array from the activity's launching Intent and places the fragment into a given container. The
 * nested Builder writes that same extra, so the key "selectedPrefectureCodeList" must match on
 * both sides. Every member carries a deprecation warning whose replacement goes through the
 * fragment's newInstance or the shop router.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

@Deprecated(
    message = "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusPrefectureFragment.newInstance(intent.extras!!)) }"),
    level = DeprecationLevel.WARNING
) interface NautilusPrefectureActivityInterface {
    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeShopSearchPrefectureを利用するように改めた上で、このinterfaceの継承をやめてください",
        replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusPrefectureFragment.newInstance(intent.extras!!)) }"),
        level = DeprecationLevel.WARNING
    )
    fun transactPrefectureFragment(containerId: Int) {
        // Implementers that are not an AppCompatActivity get no fragment at all, because intent
        // and supportFragmentManager are only reachable after this smart cast.
        if (this !is AppCompatActivity) {
            return
        }
        // A missing extra becomes an empty list, so the bundle is built as if nothing were
        // selected.
        val selectedCodeList: List<Int> = intent.getIntArrayExtra("selectedPrefectureCodeList")?.toList() ?: emptyList()

        // replace removes any fragment already in the container, so calling this again swaps in a
        // new instance rather than stacking one.
        supportFragmentManager.beginTransaction().run {
            this.replace(containerId, NautilusPrefectureFragment.newInstance(NautilusPrefectureNavParams.createBundle(selectedCodeList)))

            this.commit()
        }
    }

    @Deprecated(message = "Router経由の呼び出しに変更するため廃止します") interface Builder {
        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchPrefecture(Context, NautilusPrefectureNavParams.createBundle(shopId))"),
            level = DeprecationLevel.WARNING
        )
        /**
         * Stores the list as an IntArray under the key transactPrefectureFragment reads. For
         * example, [13, 27] is stored as intArrayOf(13, 27).
         */
        fun Intent.putSelectedPrefectureCodeList (selectedPrefectureCodeList: List<Int>) {
            this.putExtra("selectedPrefectureCodeList", selectedPrefectureCodeList.toIntArray())
        }

        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchPrefecture(Context, NautilusPrefectureNavParams.createBundle(shopId))"),
            level = DeprecationLevel.WARNING
        )
        fun createIntent (context: Context, selectedPrefectureCodeList: List<Int>): Intent
    }
}
