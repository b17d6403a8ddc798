/*
 * Holds one lottery record parsed from JSON by Moshi, where each @Json name maps a snake_case key
 * to a property; datetimes stay as raw strings.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

/**
 * Only the id, start datetime, type and both flags are non-nullable; every other field may be
 * null.
 */
data class LotteryResponse(
    @Json(name = "lottery_id") val lotteryId: Int,
    @Json(name = "lottery_title") val lotteryTitle: String?,
    @Json(name = "alias") val alias: String?,
    @Json(name = "image_path") val imagePath: String?,
    @Json(name = "image_aspect_ratio") val imageAspectRatio: Double?,
    @Json(name = "publish_start_datetime") val publishStartDatetime: String,
    @Json(name = "publish_end_datetime") val publishEndDatetime: String?,
    @Json(name = "lottery_type") val lotteryType: Int,
    @Json(name = "flg_repeat") val flgRepeat: Boolean,
    @Json(name = "flg_lottery_completed") val flgLotteryCompleted: Boolean,
)
