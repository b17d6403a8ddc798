package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * スタンプ追加結果
 *
 * @param stampId スタンプID
 * @param addStampNum 追加されたスタンプの数
 * @param prizeList スタンプ交換可能景品情報リスト
 */
data class AddStampResultData(
    @Json(name = "stamp_id") val stampId: Int?,
    @Json(name = "add_stamp_num") val addStampNum: Int?,
    @Json(name = "prize_list") val prizeList: List<StampExchangePrizeData>?
)
