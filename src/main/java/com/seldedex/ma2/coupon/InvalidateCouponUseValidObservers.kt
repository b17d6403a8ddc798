/*
 * Passes the coupon to onCouponInvalid of each observer held for couponId in useValidTable.
 */
package com.seldedex.ma2.coupon

/**
 * クーポン使用可否結果更新通知をハンドラに通知する
 */
internal suspend fun NautilusCoupon.invalidateCouponUseValidObservers(couponId: Int, coupon: Coupon) {
    useValidTable[couponId]?.second?.forEach { observer ->
        observer.onCouponInvalid(coupon)
    }
}
