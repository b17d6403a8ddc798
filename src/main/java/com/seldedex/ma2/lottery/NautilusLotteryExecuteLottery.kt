package com.seldedex.ma2.lottery

import com.seldedex.ma2.lottery.api.ExecuteLotteryRequest

internal suspend fun NautilusLottery.executeLotteryResult(lotteryId: Int): LotteryResult {
    val requestParam = ExecuteLotteryRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        lotteryId = lotteryId
    )
    // prize is null when prizeData is absent, its type is unknown, or its coupon/point
    // details are missing.
    return apiClient.executeLottery(requestParam).run {
        LotteryResult(
            rank = this.rank,
            prize = this.prizeData?.convert()
        )
    }
}
