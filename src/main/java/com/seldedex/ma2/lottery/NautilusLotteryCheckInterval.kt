/*
 * Builds a CheckIntervalRequest from app info, identity values and the lottery id, sends it
 * through apiClient, and copies checkResult and rank into a LotteryIntervalCheckResult.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.lottery.api.CheckIntervalRequest

/**
 * prize is null when the response has no
 * prizeData or convert() yields null.
 */
internal suspend fun NautilusLottery.checkIntervalResult(lotteryId: Int): LotteryIntervalCheckResult {
    // apiClient is lateinit, so this runs safely only after initialization; checkLotteryInterval
    // checks module state first.
    val requestParam = CheckIntervalRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        lotteryId = lotteryId
    )

    return apiClient.checkInterval(requestParam).run {
        LotteryIntervalCheckResult(
            checkResult = this.checkResult,
            rank = this.rank,
            prize = this.prizeData?.convert()
        )
    }
}
