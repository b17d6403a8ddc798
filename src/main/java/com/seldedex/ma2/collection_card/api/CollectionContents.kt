/*
 * Models the Moshi collection contents, and either list may be null when the JSON key is absent or
 * null.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class CollectionContents(
    @Json(name = "area_list") val areaList: List<CollectionArea>?,
    @Json(name = "premium_image_list") val premiumImageList: List<CollectionPremiumImage>?
)
