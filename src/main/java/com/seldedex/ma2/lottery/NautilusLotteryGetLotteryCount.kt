package com.seldedex.ma2.lottery

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.lottery.api.GetLotteryCountRequest

internal suspend fun NautilusLottery.getLotteryCountValue(checkDateTime: NautilusZonedDateTime?, ignoreMissed: Boolean?): Int {
    // ignoreMissed is sent as 1 only when true; false and null both leave it null. A null
    // checkDateTime also leaves lastCheckDatetime null.
    val requestParam = GetLotteryCountRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        lastCheckDatetime = checkDateTime?.dateTimeString,
        ignoreMissed = if (ignoreMissed == true) 1 else null
    )
    return apiClient.getLotteryCount(requestParam).count
}
