package com.seldedex.ma2.userinfo.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

internal data class UserInfoApiCommonErrorResponse(
    // [en] Today's date #noSQA
    // [ja] 当日日付 #noSQA
    @Json(name = "date") override val date: String,

    // [en] Output error message #noSQA
    // [ja] 出力エラーメッセージ #noSQA
    @Json(name = "error_msg") override val errorMessage: String,

    // [en] Output error code #noSQA
    // [ja] 出力エラーコード #noSQA
    @Json(name = "error_code") override val errorCode: Int,
): MaBaasApiErrorResponse
