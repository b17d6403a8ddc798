/*
 * Moshi model of a prize that can be exchanged for stamps, with its required stamp count,
 * remaining exchange count and use-limit settings.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * All fields are nullable, so absent keys decode as null; useLimitDatetime is kept as a raw string
 * and is not parsed here.
 */
data class StampPrizeData(
    @Json(name = "prize_id")
    val prizeId: Int?,
    @Json(name = "prize_type")
    val prizeType: Int?,
    @Json(name = "require_stamp_num")
    val requireStampNum: Int?,
    @Json(name = "exchange_type")
    val exchangeType: Int?,
    @Json(name = "prize_image_list")
    val prizeImageList: List<PrizeImageData>?,
    @Json(name = "remaining_exchange_count")
    val remainingExchangeCount: Int?,
    @Json(name = "title")
    val prizeTitle: String?,
    @Json(name = "use_limit_type")
    val useLimitType: Int?,
    @Json(name = "use_limit")
    val useLimit: Int?,
    @Json(name = "use_limit_hour")
    val useLimitHour: Int?,
    @Json(name = "use_limit_datetime")
    val useLimitDatetime: String?
)
