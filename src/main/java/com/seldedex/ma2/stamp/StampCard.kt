/*
 * Holds one stamp card's details as a read-only value: its publishing window, title and text,
 * header image, prizes, stamp counts, repeat settings and images, with nullable fields for values
 * that may be absent.
 */
package com.seldedex.ma2.stamp

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * As a data class, equality, hashCode and copy cover every constructor property, including both
 * lists compared element by element, so two cards with the same stampCardId but different
 * numberOfCurrentStamps are unequal.
 */
data class StampCard(val stampCardId: Int,
                     val stampCardTitle: String,
                     val publishStartDateTime: NautilusZonedDateTime,
                     val publishEndDateTime: NautilusZonedDateTime?,
                     val prizeExchangeLimitDateTime: NautilusZonedDateTime?,
                     val stampCardText: String,
                     val numberOfStamps: Int,
                     val headerImageUrl: Uri,
                     val headerImageAspectRatio: Double,
                     val alias: String?,
                     val hasStampAvailablePeriod: Boolean?,
                     val stampAvailableType: StampAvailableType?,
                     val stampAvailablePeriodType: StampAvailablePeriodType?,
                     val stampAvailablePeriod: Int?,
                     val stampCardPrizeList: List<StampPrizeInfo>,
                     val numberOfCurrentStamps: Int?,
                     val numberOfExpiredStamps: Int?,
                     val isRepeat: Boolean,
                     val numberOfRepeat: Int?,
                     val isRepeatLimit: Boolean,
                     val stampCardCompleteImageUrl: Uri?,
                     val stampCardCompleteImageAspectRatio: Double?,
                     val currentLap: Int?,
                     val stampCardImageList: List<StampImage>)
