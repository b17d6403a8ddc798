/*
 * Turns a lottery API PrizeData into the app's LotteryPrize. prizeType picks the coupon or the
 * point subtype, and only the matching nested data block is read. prizeId is carried over
 * unchanged into whichever prize is built.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.lottery.api.PrizeData

internal fun PrizeData.convert(): LotteryPrize? {
    // Type 1 maps to a coupon and 2 to points. Other types, or a missing exchangeId/addPoint, give
    // null.
    return when (this.prizeType) {
        LotteryPrize.PRIZE_TYPE_COUPON -> {
            this.couponData?.exchangeId?.let { exchangeId ->
                LotteryPrize.LotteryPrizeCoupon(prizeId = this.prizeId, exchangeId = exchangeId)
            }
        }
        LotteryPrize.PRIZE_TYPE_POINT -> {
            this.pointData?.addPoint?.let { addPoint ->
                LotteryPrize.LotteryPrizePoint(prizeId = this.prizeId, addPoint = addPoint)
            }
        }
        else -> {
            null
        }
    }
}
