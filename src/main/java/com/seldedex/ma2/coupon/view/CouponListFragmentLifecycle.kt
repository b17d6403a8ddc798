/*
 * Gives implementers a way to expose the coupon list lifecycle observer.
 */
package com.seldedex.ma2.coupon.view

/**
 * @suppress
 */
interface CouponListFragmentLifecycle {
    val couponListFragmentLifecycleObserver: CouponListFragmentLifecycleObserver
}
