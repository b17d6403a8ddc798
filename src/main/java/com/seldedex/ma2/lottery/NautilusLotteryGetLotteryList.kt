/*
 * Fetches lotteries for the current app and identity, optionally narrowed to one lotteryId, and
 * turns the response items into Lottery objects.
 */
package com.seldedex.ma2.lottery

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.lottery.api.GetLotteryListRequest

internal suspend fun NautilusLottery.getLotteryListItems(lotteryId: Int?, ignoreMissed: Boolean?): List<Lottery> {
    val requestParam = GetLotteryListRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        lotteryId = lotteryId,
        ignoreMissed = if (ignoreMissed == true) 1 else null
    )
    // A null items list gives an empty list rather than null.
    return apiClient.getLotteryList(requestParam).run {
        this.items?.mapNotNull {
            // Each item is built inside runCatching, so any exception while building it, including
            // the explicit throw for an unknown lotteryType, drops only that item. Example: three
            // items, one with an unknown type, give a two-element list.
            runCatching {
                Lottery(
                    lotteryId = it.lotteryId,
                    lotteryTitle = it.lotteryTitle,
                    alias = it.alias,
                    imagePath = it.imagePath?.let { imagePath -> Uri.parse(imagePath) },
                    imageAspectRatio = it.imageAspectRatio,
                    publishStartDatetime = NautilusZonedDateTime(it.publishStartDatetime),
                    publishEndDatetime = it.publishEndDatetime?.let { publishEndDatetime -> NautilusZonedDateTime(publishEndDatetime) },
                    lotteryType = LotteryType.fromTypeValue(it.lotteryType) ?: throw Exception(),
                    isRepeat = it.flgRepeat,
                    isCompleted = it.flgLotteryCompleted
                )
            }.getOrNull()
        } ?: emptyList<Lottery>()
    }
}
