/*
 * Moshi-mapped response carrying the date and pid from the shared response contract, plus a
 * nullable item list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class FavoriteShopCouponListResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    @Json(name = "items")
    val items: List<CommonCouponListItem>?

) : CouponApiCommonNormalResponse
