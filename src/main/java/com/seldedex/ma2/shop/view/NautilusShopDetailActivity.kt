/*
 * Shows the shop detail screen by placing NautilusShopDetailFragment in its container and passing
 * it the launch extras unchanged. onCreate first lets ActivityUtils decide whether the module is
 * ready, and up navigation closes this activity.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * 店舗詳細画面の標準実装。
 */
class NautilusShopDetailActivity : AppCompatActivity() {
    companion object {
        /**
         * Intentを生成する。
         */
        @Deprecated(
            "Router経由の呼び出しに変更するため廃止します",
            ReplaceWith("NautilusShop.router.routeShopDetail(Context, NautilusShopDetailNavParams.createBundle(shopId))"),
            DeprecationLevel.WARNING
        )
        @JvmStatic
        fun createIntent(context: Context, shopId: Int): Intent {
            // The target screen is whatever the router has registered for SHOP_DETAIL.
            return NautilusShop.router.routeShopDetail(
                context,
                NautilusShopDetailNavParams.createBundle(shopId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this check returns true, onCreate stops before the layout and fragment are set.
        if (ActivityUtils.checkModuleStatusOnActivityCreate(this)) return

        setContentView(R.layout.activity_nautilus_shop_detail)

        // Runs on every onCreate that gets past the check, including recreation, so a new fragment
        // built from the extras replaces any restored one.
        supportFragmentManager.commit {
            // extrasがnullの場合はNPEを投げる
            replace(R.id.shop_detail_container, NautilusShopDetailFragment.newInstance(intent.extras!!))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity is finished before the default up handling runs.
        finish()
        // The result from super is returned; the finish call above ends the activity either way.
        return super.onSupportNavigateUp()
    }
}
