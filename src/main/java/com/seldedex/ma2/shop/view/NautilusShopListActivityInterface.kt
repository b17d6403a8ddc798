/*
 * A deprecated interface whose default method lets an implementing activity place the shop list
 * fragment into a given container. The nested Builder declares an intent factory.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    replaceWith = ReplaceWith("supportFragmentManager.commit { replace(R.id.shop_container, NautilusShopListFragment.newInstance(intent.extras!!)) }")
)
interface NautilusShopListActivityInterface {

    interface Builder {
        fun createIntent(context: Context): Intent
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeShopListを利用するように改めた上で、このinterfaceの継承をやめてください",
        replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopListFragment.newInstance(intent.extras!!)) }")
    )
    fun transactShopListFragment(containerId: Int) {
        // The default body works only on AppCompatActivity implementers; any other implementer
        // gets a silent no-op.
        if (this !is AppCompatActivity) {
            return
        }
        // Unlike the activity's onCreate, this passes the fragment a fresh default bundle, not the
        // intent's extras.
        supportFragmentManager.commit {
            replace(
                containerId,
                NautilusShopListFragment.newInstance(
                    NautilusShopListNavParams.createBundle()
                )
            )
        }
    }

}
