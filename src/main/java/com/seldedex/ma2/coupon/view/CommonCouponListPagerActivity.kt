/*
 * Shows the coupon list in pager form by hosting CommonCouponPagerFragment inside this activity's
 * layout. The deprecated createIntent overloads all build their Intent through
 * NautilusCoupon.router.routeCouponListPager, and three of them add a bundle from
 * CommonCouponPagerNavParams keyed by category, numeric id or alias. In onCreate, the module
 * status is checked first, and only after that are the layout and fragment set up. The intent's
 * extras pass unchanged to the fragment, so the router's bundle is what the pager receives.
 */
package com.seldedex.ma2.coupon.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.coupon.CouponCategory
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R

/**
 * クーポン一覧(ページャー形式)Activityクラス
 */
class CommonCouponListPagerActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith(
                "NautilusCoupon.router.routeCouponListPager(context)",
                imports = ["com.seldedex.ma2.coupon.NautilusCoupon"]
            )
        )
        /**
         * This overload adds no navigation bundle, so the launched activity's extras carry nothing
         * from CommonCouponPagerNavParams.
         */
        fun createIntent(context: Context): Intent {
            return NautilusCoupon.router.routeCouponListPager(context)
        }

        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith(
                "NautilusCoupon.router.routeCouponListPager(context, CommonCouponPagerNavParams.createBundle(category))",
                imports = [
                    "com.seldedex.ma2.coupon.NautilusCoupon",
                    "com.seldedex.ma2.coupon.view.CommonCouponPagerNavParams"
                ]
            )
        )
        fun createIntent(context: Context, category: CouponCategory) =
            NautilusCoupon.router.routeCouponListPager(
                context, CommonCouponPagerNavParams.createBundle(category)
            )

        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith(
                "NautilusCoupon.router.routeCouponListPager(context, CommonCouponPagerNavParams.createBundle(categoryId))",
                imports = [
                    "com.seldedex.ma2.coupon.NautilusCoupon",
                    "com.seldedex.ma2.coupon.view.CommonCouponPagerNavParams"
                ]
            )
        )
        fun createIntent(context: Context, categoryId: Int) =
            NautilusCoupon.router.routeCouponListPager(
                context, CommonCouponPagerNavParams.createBundle(categoryId)
            )

        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith(
                "NautilusCoupon.router.routeCouponListPager(context, CommonCouponPagerNavParams.createBundle(categoryAlias))",
                imports = [
                    "com.seldedex.ma2.coupon.NautilusCoupon",
                    "com.seldedex.ma2.coupon.view.CommonCouponPagerNavParams"
                ]
            )
        )
        fun createIntent(context: Context, categoryAlias: String) =
            NautilusCoupon.router.routeCouponListPager(
                context, CommonCouponPagerNavParams.createBundle(categoryAlias)
            )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While the module is UNINITIALIZED, the application is asked to force-restart from this
        // activity, and the cast yields null when the application lacks
        // NautilusApplicationInterface.
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returning here skips setContentView and the fragment transaction, so no pager is
            // built in this state.
            return
        }
        setContentView(R.layout.activity_common_coupon_list)

        val transaction = supportFragmentManager.beginTransaction()
        // intent.extras is passed as-is and may be null when the first createIntent overload was
        // used.
        transaction.replace(R.id.container, CommonCouponPagerFragment.newInstance(intent.extras))
        transaction.commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this activity, and the superclass result is still returned.
        finish()
        return super.onSupportNavigateUp()
    }
}
