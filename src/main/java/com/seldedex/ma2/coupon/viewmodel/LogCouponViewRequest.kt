/*
 * Sends a view log for one coupon, passing its id, how it was browsed and the view time string
 * straight to NautilusCoupon as a suspend call.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponBrowseType

/**
 * ログ送信
 */
internal class LogCouponViewRequest(private val couponId: Int, private val couponBrowseType: CouponBrowseType
                                    , private val viewDatetime: String) {
    suspend operator fun invoke() {
        NautilusCoupon.logCouponView(couponId, couponBrowseType, viewDatetime)
    }
}
