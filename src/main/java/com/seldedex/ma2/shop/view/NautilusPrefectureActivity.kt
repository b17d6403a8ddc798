/*
 * Hosts the prefecture selection screen by placing a NautilusPrefectureFragment built from the
 * launching intent's extras. The companion's deprecated factory hands intent creation to the shop
 * router.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.ActivityUtils

class NautilusPrefectureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the module status check returns true, setup stops before any layout or fragment is
        // attached.
        if (ActivityUtils.checkModuleStatusOnActivityCreate(this)) return

        setContentView(R.layout.activity_nautilus_prefecture)

        // Extras are required here, because a null intent.extras throws at the force unwrap.
        supportFragmentManager.beginTransaction()
            .replace(R.id.prefecture_container, NautilusPrefectureFragment.newInstance(intent.extras!!))
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this activity instead of moving to a parent screen.
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {

        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearchPrefecture(Context, NautilusPrefectureNavParams.createBundle(selectedPrefectureCodeList))"),
            level = DeprecationLevel.WARNING
        )
        @JvmStatic
        fun createIntent(
            context: Context,
            selectedPrefectureCodeList: List<Int>
        ): Intent {
            return NautilusShop.router.routeShopSearchPrefecture(
                context,
                NautilusPrefectureNavParams.createBundle(selectedPrefectureCodeList)
            )
        }
    }
}
