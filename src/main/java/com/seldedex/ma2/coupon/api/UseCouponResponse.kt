package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * クーポン利用APIのレスポンスパラメータ
 */
data class UseCouponResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String
) : CouponApiCommonNormalResponse
