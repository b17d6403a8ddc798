package com.seldedex.ma2.stamp

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * Data class: equals, hashCode and copy() cover every constructor field, so both lists and all
 * nullable values count when comparing two rallies.
 */
data class StampRally(
    val stampRallyId: Int,
    val stampRallyTitle: String,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val prizeExchangeLimitDateTime: NautilusZonedDateTime?,
    val stampRallyText: String,
    val numberOfStamps: Int,
    val headerImageUrl: Uri,
    val headerImageAspectRatio: Double,
    val alias: String?,
    val stampRallyPrizeList: List<StampPrizeInfo>,
    val numberOfCurrentStamps: Int?,
    val numberOfExpiredStamps: Int?,
    val stampCompleteImageUrl: Uri?,
    val stampCompleteImageAspectRatio: Double?,
    val currentLap: Int?,
    val checkPointList: List<CheckPoint>
) {
    val id: Int get() = stampRallyId
    val title: String get() = stampRallyTitle
    val prizes: List<StampPrizeInfo> get() = stampRallyPrizeList
    val backgroundImagePath: String get() = headerImageUrl.toString()
    val completeImagePath: String? get() = stampCompleteImageUrl?.toString()
    /** Number of stamps collected so far; a missing count is 0. */
    val hasStampNum: Int get() = numberOfCurrentStamps ?: 0
    /**
     * Every stamp is collected and there is a completion image to show; a missing current count is
     * never complete. Without the image the SDK has no completion screen of its own to open.
     */
    val check: Boolean get() = numberOfCurrentStamps == numberOfStamps && stampCompleteImageUrl != null
    /** Number of prizes that can still be exchanged. */
    val hasExchangeStatusPrizeNum: Int get() = stampRallyPrizeList.count { it.canExchange }
    /** The rally API sends no completion comment or gift text, so these are always null. */
    val completeComment: String? get() = null
    val completeGiftInfo: String? get() = null
}
