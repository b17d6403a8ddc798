/*
 * Decodes a category list reply: the shared date and pid fields plus a nullable items list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class CategoryListResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String,
    @Json(name = "items")
    val items: List<Category>?
) : CouponApiCommonNormalResponse
