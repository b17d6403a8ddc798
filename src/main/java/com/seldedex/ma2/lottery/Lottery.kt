/*
 * Holds one lottery's display and schedule data; title, alias, image, aspect ratio and end time
 * may be null, while start time, type and flags are required.
 */
package com.seldedex.ma2.lottery

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class Lottery(
    val lotteryId: Int,
    val lotteryTitle: String?,
    val alias: String?,
    val imagePath: Uri?,
    val imageAspectRatio: Double?,
    val publishStartDatetime: NautilusZonedDateTime,
    val publishEndDatetime: NautilusZonedDateTime?,
    val lotteryType: LotteryType,
    val isRepeat: Boolean,
    val isCompleted: Boolean,
)
