package com.seldedex.ma2.coupon.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * APIレスポンスが正常（200系）出ない場合に返ってくるJSONレスポンスをマッピングするクラス。
 *
 */
data class CouponApiCommonErrorResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "error_msg") override val errorMessage: String,
    @Json(name = "error_code") override val errorCode: Int,
    @Json(name = "pid") val pId: String?
) : MaBaasApiErrorResponse
