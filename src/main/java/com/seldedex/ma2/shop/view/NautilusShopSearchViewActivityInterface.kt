/*
 * Deprecated interface through which an AppCompatActivity can put the shop search view fragment
 * into one of its containers. Its default method casts the implementer, builds a new fragment with
 * default navigation params and replaces the container's content. The nested Builder only declares
 * an Intent factory for implementers to provide.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

@Suppress("DEPRECATION")
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    replaceWith = ReplaceWith(
        expression = "supportFragmentManager.commit { replace(containerId, NautilusShopSearchViewFragment.newInstance(intent.extras!!)) }",
    ),
)
interface NautilusShopSearchViewActivityInterface {

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeFavoriteShopListを利用するように改めた上で、このinterfaceの継承をやめてください",
        replaceWith = ReplaceWith(
            expression = "supportFragmentManager.commit { replace(containerId, NautilusShopSearchViewFragment.newInstance(intent.extras!!)) }",
        ),
    )
    fun transactShopSearchViewFragment(@IdRes containerId: Int) {
        // An implementer that is not an AppCompatActivity gets no fragment and no error.
        val activity = (this as? AppCompatActivity) ?: return
        activity.supportFragmentManager.commit {
            // replace removes whatever fragment is already in containerId, so repeated calls swap
            // the fragment rather than stack it. The arguments come from createBundle(), not from
            // the activity's intent extras.
            replace(containerId, NautilusShopSearchViewFragment.newInstance(NautilusShopSearchViewNavParams.createBundle()))
        }
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Router経由の呼び出しに変更するため廃止します",
    )
    interface Builder {
        @Deprecated(
            level = DeprecationLevel.WARNING,
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith(
                expression = "NautilusShop.router.routeShopSearch(Context, NautilusShopSearchViewNavParams.createBundle())",
            ),
        )
        fun createIntent(context: Context): Intent
    }
}
