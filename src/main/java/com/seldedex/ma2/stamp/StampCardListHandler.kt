/*
 * Fetches stamp cards on the IO dispatcher, turns each response item into a StampCard, and passes
 * the list to the listener's onSuccess. After withContext the code resumes on the caller's
 * context, so onSuccess runs there rather than on IO. Nothing here catches exceptions, so a failed
 * fetch or conversion propagates to the caller and onSuccess is not called.
 */
package com.seldedex.ma2.stamp

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * スタンプカードリスト取得処理
 * @param stampCardIdList　任意のスタンプカードIDリスト
 * @param responseListener レスポンスリスナー
 */
internal suspend fun handleStampCardList(
    stampCardIdList: List<Int>?,
    responseListener: NautilusStamp.StampCardListResponseListener
) {
    val response = withContext(Dispatchers.IO) {
        fetchStampCardList(stampCardIdList)
    }

    // A null items field yields an empty list, so onSuccess still runs, with zero cards.
    val stampCardList: List<StampCard> =
        response.items?.map {
            Plank.d("#36102 stampHeaderImagePath:${it.stampHeaderImagePath}")
            // Positional and named arguments are mixed, so each must sit at its StampCard
            // constructor position. A missing limit type or completion image path stays null, and
            // a missing prize or image list becomes an empty list.
            StampCard(
                it.stampId,
                it.stampTitle,
                publishStartDateTime = NautilusZonedDateTime(it.publishStartDateTime),
                publishEndDateTime = NautilusStamp.parseNautilusZonedDateTime(it.publishEndDateTime),
                prizeExchangeLimitDateTime = NautilusStamp.parseNautilusZonedDateTime(it.prizeExchangeLimitDateTime),
                it.stampText,
                it.stampNum,
                Uri.parse(it.stampHeaderImagePath),
                it.stampHeaderImageAspectRatio,
                it.alias,
                it.flgStampLimit,
                it.stampLimitType?.let { type -> StampAvailableType.fromTypeValue(type) },
                it.stampLimitNumType?.let { type -> StampAvailablePeriodType.fromTypeValue(type) },
                it.stampLimitNum,
                it.stampPrizeList?.map { stampPrizeData ->
                    NautilusStamp.parse(stampPrizeData)
                } ?: listOf(),
                it.currentStampNum,
                it.expiredStampNum,
                it.flagRepeat,
                it.repeatLimitNum,
                it.flagRepeatLimit,
                it.stampCompleteImagePath?.let { path -> Uri.parse(path) },
                it.stampCompleteImageAspectRatio,
                it.currentLap,
                it.stampImageList?.map { stampImageData ->
                    NautilusStamp.parse(stampImageData)
                } ?: listOf()
            )
        } ?: listOf()

    responseListener.onSuccess(stampCardList)
}
