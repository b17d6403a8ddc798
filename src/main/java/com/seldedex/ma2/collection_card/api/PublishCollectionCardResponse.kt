/*
 * Moshi model of the publish response: date and pid strings plus optional card contents.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class PublishCollectionCardResponse(
        @Json(name = "date") val date: String,
        @Json(name = "pid") val pId: String,
        @Json(name = "contents") val contents: PublishCollectionCardContents?
)
