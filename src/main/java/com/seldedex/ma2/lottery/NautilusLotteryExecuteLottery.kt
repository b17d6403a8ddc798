package com.seldedex.ma2.lottery

import com.seldedex.ma2.lottery.api.ExecuteLotteryRequest

internal suspend fun NautilusLottery.executeLotteryResult(lotteryId: Int): LotteryResult {
    val requestParam = ExecuteLotteryRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        sdkVersion = nautilusAppInfo.osVersion,
        appId = shopAccountAppId,
        cId = cId,
        pId = pId,
        lotteryId = lotteryId
    )
    // lotteryPrize is null when prizeData is absent, its type is unknown, or its coupon/point
    // details are missing.
    return apiClient.executeLottery(requestParam).run {
        LotteryResult(
            rank = this.rank,
            lotteryPrize = this.prizeData?.convert()
        )
    }
}
