/*
 * Saves the result of a coupon publish request in PreferenceUtils and then calls the optional
 * callback. Both failure paths mark a retry as needed and clear the success and has-coupon flags.
 * The success path does the opposite.
 */
package com.seldedex.ma2.api.model.Utils

import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.PrizeCoupon
import com.seldedex.ma2.utils.PreferenceUtils

internal class PublishCouponListener(private val callback: Utils.InitManagerCodeCallback?) :
    NautilusCoupon.PublishCouponResponseListener {

    override fun onApiProcessFailure(error: CouponApiError) {
        PreferenceUtils.setNeedRetryRegisterCoupon(true)
        PreferenceUtils.setRegisterCouponSuccess(false)
        PreferenceUtils.setHasCoupon(false)
        // The callback runs after both failure kinds and after success, so the caller always moves
        // on. A null callback is skipped.
        callback?.onInitManagerCodeComplete()
    }

    override fun onFailure(exception: Exception) {
        PreferenceUtils.setNeedRetryRegisterCoupon(true)
        PreferenceUtils.setRegisterCouponSuccess(false)
        PreferenceUtils.setHasCoupon(false)
        callback?.onInitManagerCodeComplete()
    }

    override fun onSuccess(result: List<PrizeCoupon>) {
        PreferenceUtils.setNeedRetryRegisterCoupon(false)
        PreferenceUtils.setRegisterCouponSuccess(true)
        PreferenceUtils.setHasCoupon(true)
        callback?.onInitManagerCodeComplete()
    }
}
