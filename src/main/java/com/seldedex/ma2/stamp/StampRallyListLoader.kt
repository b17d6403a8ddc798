/*
 * Fetches stamp rallies on the IO dispatcher, converts each response item into a StampRally model
 * and hands the whole list to the listener's onSuccess.
 */
package com.seldedex.ma2.stamp

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * スタンプラリー一覧を取得し、変換した結果をリスナーへ通知する
 */
internal suspend fun NautilusStamp.loadStampRallies(
    responseListener: NautilusStamp.StampRallyListResponseListener,
    stampRallyIdList: List<Int>?
) {
    // Calls the one-argument loadStampRallies overload on the IO dispatcher and passes a null id
    // list through unchanged.
    val stampRallyListResponse = withContext(Dispatchers.IO) {
        loadStampRallies(stampRallyIdList)
    }

    // Null items, prize lists and checkpoint lists each become empty lists, and the complete image
    // Uri stays null without a path, while the header path is always parsed.
    responseListener.onSuccess(
        stampRallyListResponse.items?.map { stampRally ->
            StampRally(
                stampRally.stampId,
                stampRally.stampTitle,
                NautilusZonedDateTime(stampRally.publishStartDateTime),
                NautilusStamp.parseNautilusZonedDateTime(stampRally.publishEndDateTime),
                NautilusStamp.parseNautilusZonedDateTime(stampRally.prizeExchangeLimitDateTime),
                stampRally.stampText,
                stampRally.stampNum,
                Uri.parse(stampRally.stampHeaderImagePath),
                stampRally.stampHeaderImageAspectRatio,
                stampRally.alias,
                stampRally.stampPrizeList?.map { NautilusStamp.parse(it) } ?: listOf(),
                stampRally.currentStampNum,
                stampRally.expiredStampNum,
                stampRally.stampCompleteImagePath?.let { Uri.parse(it) },
                stampRally.stampCompleteImageAspectRatio,
                stampRally.currentLap,
                stampRally.checkPointList?.map { NautilusStamp.parse(it) } ?: listOf()
            )
        } ?: listOf()
    )
}
