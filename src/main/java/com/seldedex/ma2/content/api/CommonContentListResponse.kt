/*
 * Decoded reply of the common content list call. items may be null, and callers must handle that
 * apart from an empty list.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

internal data class CommonContentListResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String,
    @Json(name = "items")
    val items: List<ContentApiCommonContentNormalResponse>?,
) : ContentApiCommonNormalResponse
