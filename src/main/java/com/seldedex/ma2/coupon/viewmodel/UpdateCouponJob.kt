/*
 * Wraps the model's coupon refresh as a suspend callable, for launching in a coroutine.
 */
package com.seldedex.ma2.coupon.viewmodel

internal class UpdateCouponJob (private val model : CouponDetailViewModel) {
    suspend operator fun invoke() {
        model.updateCoupon()
    }
}
