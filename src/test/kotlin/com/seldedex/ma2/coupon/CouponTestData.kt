package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * Builds a [Coupon] for the tests; only the fields the coupon rules read are parameters.
 */
internal fun testCoupon(
    couponId: Int,
    sortNumber: Int? = null,
    publishStartDateTime: String = "2026-12-01T10:00:00+09:00",
    maxSheet: Int? = null,
    useType: CouponUseType? = null,
    useLimit: Int? = null,
    couponUseDateTime: String? = null,
    couponType: CouponType? = CouponType.COMMON,
) = Coupon(
    couponId = couponId,
    couponManageTitle = "coupon $couponId",
    couponTitle = "coupon $couponId",
    couponText = null,
    noticeText = null,
    publishStartDateTime = NautilusZonedDateTime(publishStartDateTime),
    publishEndDateTime = null,
    useStartDateTime = null,
    useEndDateTime = null,
    barcodeText = null,
    barcodeImageUrl = null,
    couponCode = null,
    maxSheet = maxSheet,
    useType = useType,
    useLimit = useLimit,
    categoryIds = null,
    sortNumber = sortNumber,
    searchWord = null,
    couponImages = null,
    couponUseDateTime = couponUseDateTime?.let { NautilusZonedDateTime(it) },
    couponType = couponType,
    isFavorited = false,
    useCount = null,
    alias = null,
    exchangeId = null,
)
