/*
 * One banner action entry in the log upload, serialized by Moshi; latitude and longitude default
 * to null when not given.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerActionLog(
    @Json(name = "n_banner_id") val bannerId: Int,
    @Json(name = "a_action_datetime") val actionDatetime: String,
    @Json(name = "n_type") val actionType: Int,
    @Json(name = "a_lat") val latitude: String? = null,
    @Json(name = "a_lon") val longitude: String? = null
)
