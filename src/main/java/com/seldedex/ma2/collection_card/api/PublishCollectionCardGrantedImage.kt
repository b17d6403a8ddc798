/*
 * Moshi-mapped image record whose id, title and update time may each be absent.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class PublishCollectionCardGrantedImage(
        @Json(name = "image_id") val imageId: Int?,
        @Json(name = "title") val title: String?,
        @Json(name = "update_date_time") val updateDateTime: String?
)
