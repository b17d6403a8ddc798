/*
 * Registers an activity result launcher for the coupon detail screen when its lifecycle owner is
 * created. Each coupon id and category list that comes back is passed to the subclass's
 * onCouponDetailResult. startCouponDetailActivity works only after onCreate, because the lateinit
 * launcher is set there.
 */
package com.seldedex.ma2.coupon.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * @suppress
 */
abstract class CouponListFragmentLifecycleObserver(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    protected abstract fun onCouponDetailResult(couponId: Int, categoryIdList:List<Int>)

    override fun onCreate(owner: LifecycleOwner) {
        startForResult = registry.register(
            "couponDetail",
            owner,
            CouponDetailFragment.CouponDetailResultContract()
        ) {
            it?.let {
                // A null result is ignored, and a null category list is passed on as empty.
                onCouponDetailResult(it.couponId, it.categoryIdList.orEmpty())
            }
        }
    }

    fun startCouponDetailActivity(couponDetailActivityIntent: Intent) {
        startForResult.launch(couponDetailActivityIntent)
    }
}
