/*
 * Parsed reply to a view-log upload, holding only the date and pid keys.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

internal data class SetContentViewLogResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String
) : ContentApiCommonNormalResponse
