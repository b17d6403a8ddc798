package com.seldedex.ma2.userinfo.api

/**
 * Shared by successful responses. Unlike the error body, it carries pId.
 */
interface UserInfoApiCommonNormalResponse {
    // [en] Unique ID in PID #noSQA
    // [ja] PID内ユニークID #noSQA
    val pId: String

    // [en] Today's date #noSQA
    // [ja] 当日日付 #noSQA
    val date: String
}
