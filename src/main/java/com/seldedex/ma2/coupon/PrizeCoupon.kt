/*
 * Holds one immutable record of coupon data: ids, texts, publish and use time windows, barcode,
 * images, categories and counters, with no behaviour of its own.
 */
package com.seldedex.ma2.coupon

import android.net.Uri
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * Only exchangeId, couponId, couponManageTitle and publishStartDateTime are non-null. The
 * generated equals, hashCode and copy cover every field, including couponManageTitle and
 * searchWord, which are internal and so unreadable outside this module.
 */
data class PrizeCoupon(
    val exchangeId: Int,
    val couponId: Int,
    internal val couponManageTitle: String,
    val couponTitle: String?,
    val couponText: String?,
    val noticeText: String?,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val useStartDateTime: NautilusZonedDateTime?,
    val useEndDateTime: NautilusZonedDateTime?,
    val barcodeText: String?,
    val barcodeImageUrl: Uri?,
    val couponCode:String?,
    val maxSheet: Int?,
    val useType: CouponUseType?,
    val useLimit: Int?,
    val categoryIds: List<Int>?,
    val sortNumber: Int?,
    internal val searchWord: String?,
    val couponImages: List<CouponImage>?,
    val couponUseDateTime: NautilusZonedDateTime?,
    val couponType: CouponType?,
    val isFavorited: Boolean?,
    val useCount: Int?,
    val alias: String?
)
