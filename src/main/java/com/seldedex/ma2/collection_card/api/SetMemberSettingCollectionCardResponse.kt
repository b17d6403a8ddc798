/*
 * Settings response model holding only the date and pid strings.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class SetMemberSettingCollectionCardResponse(
        @Json(name = "date") val date: String,
        @Json(name = "pid") val pId: String
)
