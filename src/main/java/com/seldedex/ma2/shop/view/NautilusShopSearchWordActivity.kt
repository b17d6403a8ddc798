/*
 * Hosts the shop word search screen. After a module status check, it sets its layout and puts a
 * fragment built from the launch intent's extras into the container. The deprecated createIntent
 * only hands a search-word bundle to the router and returns its Intent.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.checkModuleStatusOnActivityCreate

import kotlin.DeprecationLevel
import kotlin.ReplaceWith

class NautilusShopSearchWordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closed = checkModuleStatusOnActivityCreate()
        // When the check reports the module as closed, setup stops here, so no layout or fragment
        // is created.
        if (closed) return

        setContentView(R.layout.activity_nautilus_shop_search_word)

        // savedInstanceState is not checked, so on recreation a new fragment replaces any restored
        // one. intent.extras must be non-null, or the !! throws.
        supportFragmentManager.commit {
            replace(
                R.id.shop_search_tag_container,
                NautilusShopSearchWordFragment.newInstance(intent.extras!!)
            )
        }
    }

    companion object {
        @JvmStatic
        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            level = DeprecationLevel.WARNING,
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchWord(Context, NautilusShopSearchWordNavParams.createBundle(searchWord))")
        )
        fun createIntent(context: Context, searchWord: String?): Intent {
            // Whatever Intent the router builds is returned unchanged.
            return NautilusShop.router.routeShopSearchWord(
                context = context,
                params = NautilusShopSearchWordNavParams.createBundle(
                    searchWord = searchWord
                )
            )
        }
    }
}
