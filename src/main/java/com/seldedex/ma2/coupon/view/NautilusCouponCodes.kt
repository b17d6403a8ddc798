/*
 * Two compile-time string constants, inlined at each place that uses them.
 */
package com.seldedex.ma2.coupon.view

/**
 * 画面の登録キーの定数オブジェクト。
 * 各画面の識別子を定数として管理する。
 */
object NautilusCouponCodes {
    const val REGISTER_KEY_COUPON_DETAIL = "couponDetail"
    const val REGISTER_KEY_FAVORITE_COUPON_LIST = "favoriteCouponList"
}
