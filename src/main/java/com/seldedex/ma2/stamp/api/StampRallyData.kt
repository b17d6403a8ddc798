/*
 * Holds one stamp rally item as Moshi reads it from JSON, with each @Json name tying a snake_case
 * key to a property.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * Date-times stay raw strings and are not parsed here. The nullable properties, such as the prize
 * list, progress counts and check points, can be null, so readers must handle that case.
 */
data class StampRallyData(
    @Json(name = "stamp_id") val stampId: Int,
    @Json(name = "stamp_title") val stampTitle: String,
    @Json(name = "publish_start_datetime") val publishStartDateTime: String,
    @Json(name = "publish_end_datetime") val publishEndDateTime: String?,
    @Json(name = "prize_exchange_limit_datetime") val prizeExchangeLimitDateTime: String?,
    @Json(name = "stamp_text") val stampText: String,
    @Json(name = "stamp_num") val stampNum: Int,
    @Json(name = "stamp_header_image_path") val stampHeaderImagePath: String,
    @Json(name = "stamp_header_image_aspect_ratio") val stampHeaderImageAspectRatio: Double,
    @Json(name = "alias") val alias: String?,
    @Json(name = "stamp_prize_list") val stampPrizeList: List<StampPrizeData>?,
    @Json(name = "current_stamp_num") val currentStampNum: Int?,
    @Json(name = "expired_stamp_num") val expiredStampNum: Int?,
    @Json(name = "stamp_complete_image_path") val stampCompleteImagePath: String?,
    @Json(name = "stamp_complete_image_aspect_ratio") val stampCompleteImageAspectRatio: Double?,
    @Json(name = "current_lap") val currentLap: Int?,
    @Json(name = "check_point_list") val checkPointList: List<CheckPointData>?
)
