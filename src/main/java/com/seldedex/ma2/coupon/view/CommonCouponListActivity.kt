/*
 * Hosts the single-category coupon screen. Callers build its launch Intent through the deprecated
 * createIntent overloads, which turn a category object, numeric ID or alias into a bundle with
 * CommonCouponSingleNavParams.createBundle and pass it to NautilusCoupon.router.routeCouponList.
 * When the container is set up, the activity passes its own intent extras unchanged to
 * CommonCouponSingleFragment.newInstance. The fragment therefore reads whatever bundle the router
 * placed in the Intent.
 */
package com.seldedex.ma2.coupon.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.coupon.CouponCategory
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.view.inner.FragmentContainerActivity
import kotlin.jvm.JvmStatic

/**
 *
 * 呼び出し元から CommonCouponSingleNavParams によるクーポンカテゴリがセットされた bundle 経由で [categoryId], [categoryAlias], [category] を取得し、
 * [CommonCouponSingleFragment] の newInstance でセットしてフラグメントを起動する
 *
 */
class CommonCouponListActivity : FragmentContainerActivity() {

    companion object {
        /**
         * 共通クーポン起動のためのIntentを生成する。
         *
         * @param context Intentを生成するためのContext
         * @param category クーポンカテゴリ
         */
        @Suppress("DeprecatedCallableAddReplaceWith")
        @Deprecated(
            "NautilusCouponRouter を使った実装に差し替えてください",
            ReplaceWith(
                "NautilusCoupon.router.routeCouponList(context, category?.let { CommonCouponSingleNavParams.createBundle(it) })",
                "com.seldedex.ma2.coupon.NautilusCoupon",
                "com.seldedex.ma2.coupon.view.CommonCouponSingleNavParams"
            )
        )
        @JvmStatic
        fun createIntent(
            context: Context,
            category: CouponCategory?
        ): Intent {
            // A null category skips createBundle entirely and passes a null bundle to the router,
            // so the resulting Intent carries no category selection.
            return NautilusCoupon.router.routeCouponList(context, category?.let { CommonCouponSingleNavParams.createBundle(it) })
        }

        /**
         * 共通クーポン起動のためのIntentを生成する。
         *
         * @param context Intentを生成するためのContext
         * @param categoryId クーポンカテゴリID
         */
        @Suppress("DeprecatedCallableAddReplaceWith")
        @Deprecated(
            "NautilusCouponRouter を使った実装に差し替えてください",
            ReplaceWith(
                "NautilusCoupon.router.routeCouponList(context, categoryId?.let { CommonCouponSingleNavParams.createBundle(it) })",
                "com.seldedex.ma2.coupon.NautilusCoupon",
                "com.seldedex.ma2.coupon.view.CommonCouponSingleNavParams"
            )
        )
        @JvmStatic
        fun createIntent(
            context: Context,
            categoryId: Int?
        ): Intent {
            // A null ID is handled the same way as a null category: no bundle is built and the
            // router receives null.
            return NautilusCoupon.router.routeCouponList(context, categoryId?.let { CommonCouponSingleNavParams.createBundle(it) })
        }

        /**
         * 共通クーポン起動のためのIntentを生成する。
         *
         * @param context Intentを生成するためのContext
         * @param categoryAlias クーポンカテゴリエイリアス
         */
        @Suppress("DeprecatedCallableAddReplaceWith")
        @Deprecated(
            "NautilusCouponRouter を使った実装に差し替えてください",
            ReplaceWith(
                "NautilusCoupon.router.routeCouponList(context, categoryAlias?.let { CommonCouponSingleNavParams.createBundle(it) })",
                "com.seldedex.ma2.coupon.NautilusCoupon",
                "com.seldedex.ma2.coupon.view.CommonCouponSingleNavParams"
            )
        )
        @JvmStatic
        fun createIntent(
            context: Context,
            categoryAlias: String?
        ): Intent {
            // The alias overload follows the same pattern, so a null alias also gives the router a
            // null bundle.
            return NautilusCoupon.router.routeCouponList(context, categoryAlias?.let { CommonCouponSingleNavParams.createBundle(it) })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish() runs before the superclass handling, so pressing Up always closes this activity
        // whatever the parent implementation returns.
        finish()
        return super.onSupportNavigateUp()
    }

    override fun setupFragment(id: Int, fragmentManager: FragmentManager) {
        // intent.extras is null when the launching Intent had no extras, and it is passed to the
        // fragment factory as-is.
        val fragment = CommonCouponSingleFragment.newInstance(intent.extras)
        // Using replace rather than add keeps a single fragment in the container id if setup runs
        // again; the transaction uses supportFragmentManager, not the fragmentManager argument.
        supportFragmentManager.beginTransaction().apply {
            replace(id, fragment)
            commit()
        }
    }

}
