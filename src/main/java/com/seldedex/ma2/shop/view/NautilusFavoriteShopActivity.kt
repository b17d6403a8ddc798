/*
 * Shows the favorite-shop list screen. onCreate checks module status, sets the layout and hosts
 * NautilusFavoriteShopListFragment built from the Intent extras. onResume sends an analytics
 * event, and up navigation finishes the activity. The companion keeps a legacy Intent factory that
 * now hands off to the router.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.R
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * お気に入り店舗一覧画面の標準実装。
 */
class NautilusFavoriteShopActivity : AppCompatActivity() {
    companion object {
        /**
         * Intentを生成する。
         */
        @Deprecated(
            "Router経由の呼び出しに変更するため廃止します",
            ReplaceWith("NautilusShop.router.routeFavoriteShopList(Context, NautilusFavoriteShopListNavParams.createBundle())"),
            DeprecationLevel.WARNING
        )
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Makes the same router call that the ReplaceWith suggests, passing the default
            // nav-params bundle, so this legacy entry and the router path build their Intent the
            // same way.
            return NautilusShop.router.routeFavoriteShopList(
                context,
                NautilusFavoriteShopListNavParams.createBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityUtils.checkModuleStatusOnActivityCreate(this)) return

        @LayoutRes val resId = R.layout.activity_nautilus_favorite_shop
        setContentView(resId)

        supportFragmentManager.commit {
            // extrasがnullの場合はNPEを投げる
            replace(R.id.shop_container, NautilusFavoriteShopListFragment.newInstance(intent.extras!!))
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this is in onResume and not onCreate, the event is sent each time the screen
        // comes back to the foreground, not only when it is first created.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowFavoriteStoreList())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
