package com.seldedex.ma2.coupon.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.seldedex.ma2.coupon.CouponType

/**
 * 画面遷移パラメータとして、 [CouponDetailFragment] を利用する場合は、
 * このクラスを使用すると [Bundle] 経由で渡される値が簡単に定義できる
 *
 * @see CouponDetailFragment
 */
public abstract class CouponDetailNavParams {
    public abstract val couponId: Int
    public abstract val couponType: CouponType
    public abstract val exchangeId: Int?

    public companion object {
        private const val ARG_COUPON_ID = "couponId"
        private const val ARG_COUPON_TYPE = "couponType"
        private const val ARG_EXCHANGE_ID = "exchangeId"

        /**
         * クーポン/景品 の詳細画面を表示するためのパラメータを [Bundle] に変換する
         *
         * @param couponId [Coupon.couponId]
         * @param exchangeId [CouponExchange.exchangeId]
         * @param couponType [Coupon.couponType]
         * @return クーポン/景品情報が追加された [Bundle]
         */
        @JvmStatic
        public fun createBundle(couponId: Int, exchangeId: Int?, couponType: CouponType): Bundle {
            // A PRIZE coupon without an exchange ID stands for the member's held coupon of that ID.
            return bundleOf(
                ARG_COUPON_ID to couponId,
                ARG_COUPON_TYPE to couponType.typeValue,
                ARG_EXCHANGE_ID to exchangeId
            )
        }

        /**
         * [Bundle] をクーポン/景品 の詳細情報として解釈する
         *
         * @param value クーポン/景品 情報が格納された [Bundle]
         * @return 解析済みの [CouponDetailNavParams]
         */
        @JvmStatic
        public fun parse(value: Bundle): CouponDetailNavParams = object : CouponDetailNavParams() {
                override val couponId: Int
                override val couponType: CouponType
                override val exchangeId: Int?

                init {
                    // -1 marks a missing key. The require below rejects it, and any other negative
                    // ID.
                    val couponId = value.getInt(ARG_COUPON_ID, -1)
                    // A missing or unknown type value gives null and fails the require below.
                    val couponType = CouponType.fromTypeValue(value.getInt(ARG_COUPON_TYPE, -1))
                    // A null stored by createBundle reads back as -1, so missing and negative IDs
                    // both become null. 0 is kept.
                    val exchangeId = value.getInt(ARG_EXCHANGE_ID, -1).takeIf { it >= 0 }
                    // Throws IllegalArgumentException when the bundle does not hold a complete,
                    // consistent set of values.
                    require((couponId >= 0) && couponType != null) {
                        "クーポン情報が存在しない"
                    }
                    this.couponId = couponId
                    this.couponType = couponType
                    this.exchangeId = exchangeId
                }
            }
    }
}
