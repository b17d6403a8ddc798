package com.seldedex.ma2.shop.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * 店舗系Api共通ErrorResponse
 */
internal data class ShopApiCommonErrorResponse(
        /** 時刻 */
        @Json(name = "date")
        override val date: String,
        /** エラーメッセージ */
        @Json(name = "error_msg")
        override val errorMessage: String,
        /** エラーコード */
        @Json(name = "error_code")
        override val errorCode: Int,
        /** ポジションID(取得できなかった場合はnull) */
        @Json(name = "pid")
        val pId: String?
) : MaBaasApiErrorResponse
