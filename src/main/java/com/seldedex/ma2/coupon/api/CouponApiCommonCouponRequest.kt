/*
 * Extends the common coupon request contract with a nullable last-check datetime string.
 */
package com.seldedex.ma2.coupon.api

/**
 * 「クーポン呼び出し」API共通のリクエストボディの定義
 *
 */
interface CouponApiCommonCouponRequest : CouponApiCommonRequest {
    val lastCheckDatetime: String?
}
