/*
 * Decoded reply of the common coupon list call. items is nullable, so callers must handle a
 * missing list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

internal data class CommonCouponListResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "items") val items: List<CommonCouponListItem>?
) : CouponApiCommonNormalResponse
