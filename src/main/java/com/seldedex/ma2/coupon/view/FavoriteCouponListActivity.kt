/*
 * Hosts the favorite coupon list screen. onCreate leaves early while the module is still
 * uninitialized, handing the activity to the application for a restart; otherwise it inflates the
 * layout and puts FavoriteCouponListFragment into R.id.container. The deprecated createIntent only
 * delegates to NautilusCoupon.router, so both entry points yield the same Intent.
 */
package com.seldedex.ma2.coupon.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

class FavoriteCouponListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The early return comes before setContentView; if the application does not implement
        // NautilusApplicationInterface, the safe cast gives null and the activity stays without
        // content.
        if (NautilusConfig.moduleStatus === NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            return
        }

        setContentView(R.layout.activity_favorite_coupon_list)

        // お気に入りクーポン一覧画面を表示。
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // This runs only on the first creation, so a restored fragment is kept as it is.
            transaction.replace(R.id.container, FavoriteCouponListFragment.newInstance()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this activity instead of going to a parent activity, and the result
        // of the super call is still returned.
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {

        /**
         * お気に入りクーポン一覧画面のIntentを作成。
         *
         * @param context 呼び出し元のアクティビティ
         *
         * @return お気に入りクーポン一覧画面のIntent
         */
        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith("NautilusCoupon.router.routeFavoriteCouponList(context)", "com.seldedex.ma2.coupon.NautilusCoupon")
        )
        fun createIntent(context: Context): Intent {
            return NautilusCoupon.router.routeFavoriteCouponList(context)
        }
    }
}
