/*
 * Hosts the coupon detail screen. In onCreate it first checks the SDK module status, and if the
 * SDK is uninitialized it asks the application for a forced restart and skips all setup. Otherwise
 * it inflates the layout and puts a CouponDetailFragment built from the intent extras into
 * R.id.container. The deprecated companion createIntent leaves bundle building to
 * CouponDetailNavParams and intent creation to the router.
 */
package com.seldedex.ma2.coupon.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.NautilusApplicationInterface
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R

import kotlin.ReplaceWith

/**
 * クーポン詳細を表示するための Activity です。
 * インテント編集 or バンドル等を設定し、このActivityを開始するほうがよいです。
 */
@Suppress("DEPRECATION")
class CouponDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SDKが初期化されていない場合は処理を中断し、アプリを再起動させる
        if (NautilusConfig.moduleStatus == NautilusModuleStatus.UNINITIALIZED) {
            (application as? NautilusApplicationInterface)?.onActivityForceRestart(this)
            // Returns before setContentView, so the activity has no content; if the application
            // does not implement NautilusApplicationInterface, no restart is requested either.
            return
        }
        setContentView(R.layout.activity_coupon_detail)

        // The extras are required: the non-null assertion throws if the activity was started
        // without any.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CouponDetailFragment.newInstance(intent.extras!!))
            .commit()
    }

    companion object {
        /**
         * クーポン詳細を表示するための [Intent] を作成する。
         * クーポンIDを指定して取得した場合、このタイプで作成してください。
         * @param couponId クーポンID。
         * @param couponType クーポン種別。
         * @param exchangeId 交換ID。
         * @return インテント。
         */
        @JvmStatic
        @Deprecated(
            message = "NautilusCouponRouter を使った実装に差し替えてください",
            replaceWith = ReplaceWith(
                expression = "NautilusCoupon.router.routeCouponDetail(context, CouponDetailNavParams.createBundle(couponId, couponType))",
                imports = [
                    "com.seldedex.ma2.coupon.NautilusCoupon",
                    "com.seldedex.ma2.coupon.view.CouponDetailNavParams"
                ]
            )
        )
        /**
         * exchangeId defaults to null and goes between couponId and couponType; the suggested
         * replacement expression builds the bundle without it.
         */
        fun createIntent(context: Context, couponId: Int, couponType: CouponType, exchangeId: Int? = null): Intent {
            val param = CouponDetailNavParams.createBundle(couponId, exchangeId, couponType)
            return NautilusCoupon.router.routeCouponDetail(context, param)
        }
    }
}
