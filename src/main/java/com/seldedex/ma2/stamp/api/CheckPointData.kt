package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * チェックインポイント情報。
 *
 * @param spotId スポットID
 * @param checkPointName 拠点名称
 * @param latitude 緯度
 * @param longitude 経度
 * @param imageList 画像情報リスト
 * @param position 表示順序
 * @param checkInResult 本日のチェックイン完了状態
 */
data class CheckPointData (
    @Json(name = "spot_id") val spotId: Int,
    @Json(name = "name") val checkPointName: String?,
    @Json(name = "lat") val latitude: Double?,
    @Json(name = "lon") val longitude: Double?,
    @Json(name = "image_list") val imageList: List<CheckPointImageData>,
    @Json(name = "position") val position: Int?,
    @Json(name = "checkin_result") val checkInResult: Boolean?
)
