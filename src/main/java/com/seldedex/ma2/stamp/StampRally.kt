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
)
