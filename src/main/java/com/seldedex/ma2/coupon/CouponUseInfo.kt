/*
 * Models the data held when a coupon is used, with one subtype per coupon kind; because the class
 * is sealed, a when over it can cover every case without an else branch. Only the prize variant
 * carries a non-null exchange id, and the others fix it to null.
 */
package com.seldedex.ma2.coupon

sealed class CouponUseInfo {
    // 全クーポン共通の情報.
    abstract val coupon: Coupon
    // 賞品と交換のクーポンのみの情報.
    abstract val exchangeId: Int?

    // 全体共通クーポンの利用時情報.
    data class CommonCouponUseInfo(override val coupon: Coupon) : CouponUseInfo() {
        override val exchangeId: Int? = null
    }

    // 個別クーポンの利用時情報.
    data class PrivateCouponUseInfo(override val coupon: Coupon) : CouponUseInfo() {
        override val exchangeId: Int? = null
    }

    // お気に入り店舗限定クーポンの利用時情報.
    data class FavoriteShopCouponUseInfo(override val coupon: Coupon) : CouponUseInfo() {
        override val exchangeId: Int? = null
    }

    // 賞品と交換クーポンの利用時情報.
    data class PrizeShopCouponUseInfo(override val coupon: Coupon, override val exchangeId: Int) : CouponUseInfo()
}
