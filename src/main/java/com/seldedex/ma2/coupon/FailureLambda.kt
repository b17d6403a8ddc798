/*
 * Wraps a response listener as a function that passes any Exception to onFailure.
 */
package com.seldedex.ma2.coupon

internal class FailureLambda(private val responseListener: NautilusCoupon.BaseCouponResponseListener<*>) : (Exception) -> (Unit) {
    override fun invoke(ex: Exception) {
        responseListener.onFailure(ex)
    }
}
