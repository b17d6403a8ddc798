/*
 * Reply to the favourite content list request; contentIdList is nullable, so callers must handle
 * null as well as an empty list.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class FavoriteContentListResponse (
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "content_id_list") val contentIdList: List<FavoriteContentId>?
) : ContentApiCommonNormalResponse
