/*
 * Contract that successful coupon API responses implement, supplying date and pId strings.
 */
package com.seldedex.ma2.coupon.api

/**
 * 「クーポン呼び出し」API共通の正常時レスポンスのインターフェース
 *
 */
interface CouponApiCommonNormalResponse {
    val date: String
    /**
     * Non-null here, unlike the nullable pid in the error response.
     */
    val pId: String
}
