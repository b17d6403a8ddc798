/*
 * Holds the parsed reply to a content-list request, which Moshi fills from the date, pid and items
 * keys.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * items is nullable, so readers must handle a null list.
 */
internal data class PrivateContentListResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "items") val items: List<ContentApiCommonContentNormalResponse>?
) : ContentApiCommonNormalResponse
