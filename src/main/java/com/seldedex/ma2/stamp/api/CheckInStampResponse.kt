package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * チェックインによるスタンプ追加結果返却用データ.
 *
 * @param date 日付
 * @param pId pid
 * @param addStampResults スタンプ追加結果情報リスト
 */
data class CheckInStampResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "add_stamp_results") val addStampResults: List<AddStampResultData>?
)
