/*
 * Moshi model for a JSON object with "date", "pid" and "items" keys; "items" may be absent or
 * null.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class ShopSearchTagListResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "items") val items: List<ShopSearchTag>?
)
