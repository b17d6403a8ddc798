/*
 * Moshi-mapped record of one content view: the content id, view time as a string, a numeric view
 * type and optional coordinates.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class ContentViewLog (
    @Json(name = "n_content_id") val contentId: Int,
    @Json(name = "a_view_datetime") val viewDatetime: String,
    @Json(name = "n_type") val viewType: Int,
    @Json(name = "a_lat") val latitude: String? = null,
    @Json(name = "a_lon") val longitude: String? = null
)
