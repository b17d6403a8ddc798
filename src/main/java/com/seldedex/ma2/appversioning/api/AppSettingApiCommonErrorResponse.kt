package com.seldedex.ma2.appversioning.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * アプリ設定系のすべてのエラーレスポンスが保持するプロパティ
 */
internal data class AppSettingApiCommonErrorResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "error_msg")
    override val errorMessage: String,

    @Json(name = "error_code")
    override val errorCode: Int,

    @Json(name = "pid")
    val pId: String?, // null になる場合あり
) : MaBaasApiErrorResponse
