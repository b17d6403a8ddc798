/*
 * Maps the date and pid JSON fields of a favorite-content reply onto
 * ContentApiCommonNormalResponse.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class SetFavoriteContentResponse(
        @Json(name = "date") override val date: String,
        @Json(name = "pid") override val pId: String
) : ContentApiCommonNormalResponse
