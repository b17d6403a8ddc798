/*
 * Offers a deprecated mixin for activities that host the word search fragment, plus a nested
 * Builder contract for launch Intents. Its default method acts only when the implementer is an
 * AppCompatActivity. The deprecation messages point to committing the fragment directly in
 * onCreate and to launching through NautilusShop.router.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(message = "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopSearchWordFragment.newInstance(intent.extras!!)) }")
)
interface NautilusShopSearchWordActivityInterface {

    /**
     * AppCompatActivityで実装されている場合のみ、指定のコンテナにFragmentを配置します
     */
    @Deprecated(message = "Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeShopSearchWordを利用するように改めた上で、このinterfaceの継承をやめてください",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopSearchWordFragment.newInstance(intent.extras!!)) }")
    )
    fun transactShopSearchWordFragment(@IdRes containerId: Int, params: Bundle) {
        // Implementers that are not AppCompatActivity get a silent no-op. The smart cast after
        // this check is what makes supportFragmentManager reachable.
        if (this !is AppCompatActivity) return
        supportFragmentManager.commit {
            // replace swaps out whatever the container holds. params go straight to newInstance
            // and are not read from the activity's intent.
            replace(containerId, NautilusShopSearchWordFragment.newInstance(params))
        }
    }

    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Has the same single-method shape as NautilusShopSearchWordActivityIntentCreator and no
     * default implementation.
     */
    interface Builder {
        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            level = DeprecationLevel.WARNING,
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchWord(Context, NautilusShopSearchWordNavParams.createBundle(searchWord))")
        )
        fun createIntent(context: Context, searchWord: String): Intent
    }
}
