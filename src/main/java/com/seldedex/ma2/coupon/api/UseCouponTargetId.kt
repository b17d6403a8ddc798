/*
 * Describes which coupon a use request targets, with Moshi keys matching those in
 * UseCouponRequest. The factories store the CouponType's typeValue rather than the enum. Only the
 * prize factory fills exchangeId; the rest leave it null.
 */
package com.seldedex.ma2.coupon.api

import com.seldedex.ma2.coupon.CouponType
import com.squareup.moshi.Json
import kotlin.jvm.JvmStatic

/**
 * クーポン利用のターゲット指定パラメータ
 */
data class UseCouponTargetId(
    @Json(name = "n_coupon_id")
    val couponId: Int,
    @Json(name = "n_exchange_id")
    val exchangeId: Int? = null,
    @Json(name = "n_coupon_type")
    val couponType: Int
) {
    companion object {
        @JvmStatic
        fun createUseCommonCouponTargetId(couponId: Int, couponType: CouponType) =
            UseCouponTargetId(couponId = couponId, exchangeId = null, couponType = couponType.typeValue)

        /**
         * Builds the same value as the common and favorite-shop factories given the same
         * arguments.
         */
        @JvmStatic
        fun createUsePrivateCouponTargetId(couponId: Int, couponType: CouponType) =
            UseCouponTargetId(couponId = couponId, exchangeId = null, couponType = couponType.typeValue)

        @JvmStatic
        fun createUseFavoriteShopCouponTargetId(couponId: Int, couponType: CouponType) =
            UseCouponTargetId(couponId = couponId, exchangeId = null, couponType = couponType.typeValue)

        /**
         * exchangeId is a non-null Int here.
         */
        @JvmStatic
        fun createUsePrizeCouponTargetId(couponId: Int, exchangeId: Int, couponType: CouponType) =
            UseCouponTargetId(couponId = couponId, exchangeId = exchangeId, couponType = couponType.typeValue)
    }
}
