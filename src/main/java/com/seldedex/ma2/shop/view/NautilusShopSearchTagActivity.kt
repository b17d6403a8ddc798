/*
 * Hosts the shop search-tag screen. Once the module check passes, it inflates a container and
 * places a search-tag fragment built from the launch intent's extras. Two deprecated companion
 * factories build the launching Intent by packing tag selections into a bundle and delegating to
 * the shop router.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.checkModuleStatusOnActivityCreate

class NautilusShopSearchTagActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true result ends onCreate early, leaving no layout or fragment set.
        if (checkModuleStatusOnActivityCreate()) return
        setContentView(R.layout.activity_nautilus_shop_search_tag)
        // The extras are forced non-null, so launching without extras throws NullPointerException.
        supportFragmentManager.beginTransaction().replace(
            R.id.shop_search_tag_container,
            NautilusShopSearchTagFragment.newInstance(bundle = intent.extras!!)
        ).commit()
    }

    companion object {
        @Deprecated(
            "Router経由の呼び出しに変更するため廃止します",
            ReplaceWith(
                "NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))"
            ),
            level = DeprecationLevel.WARNING
        )
        @JvmStatic
        fun createIntent(context: Context, tagResult: NautilusShopSearchTagFragment.ShopSearchTagResult): Intent {
            // Packs a previous tag result into the navigation bundle and lets the router build the
            // Intent.
            return NautilusShop.router.routeShopSearchTag(context, NautilusShopSearchTagNavParams.createBundle(tagResult))
        }

        @Deprecated(
            "Router経由の呼び出しに変更するため廃止します",
            ReplaceWith(
                "NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))"
            ),
            level = DeprecationLevel.WARNING
        )
        @JvmStatic
        fun createIntent(
            context: Context,
            selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
            selectedPrefectureCodeList: List<Int>
        ): Intent {
            // Same route, but the bundle is built from selected tags keyed by Int and a list of
            // prefecture codes.
            return NautilusShop.router.routeShopSearchTag(context, NautilusShopSearchTagNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))
        }
    }
}
