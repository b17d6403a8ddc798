/*
 * Wraps a coupon response listener as a plain function, so an error handler can pass any
 * CouponApiError straight to onApiProcessFailure.
 */
package com.seldedex.ma2.coupon

internal class ApiProcessFailureLambda(private val responseListener: NautilusCoupon.BaseCouponResponseListener<*>) : (CouponApiError) -> (Unit) {
    override fun invoke(err: CouponApiError) {
        responseListener.onApiProcessFailure(err)
    }
}
