/*
 * Models a prize as one of two kinds: a coupon carrying an exchange id or points carrying an
 * amount, each with a nullable prize id.
 */
package com.seldedex.ma2.lottery

sealed class LotteryPrize {
    abstract val prizeId: Int?

    data class LotteryPrizeCoupon(
        override val prizeId: Int?,
        val exchangeId: Int,
    ) : LotteryPrize()

    data class LotteryPrizePoint(
        override val prizeId: Int?,
        val addPoint: Int,
    ) : LotteryPrize()

    companion object {
        // Numeric type codes for the coupon (1) and point (2) kinds.
        const val PRIZE_TYPE_COUPON: Int = 1
        const val PRIZE_TYPE_POINT: Int = 2
    }
}
