/*
 * Parsed favorite shop reply whose items list may be null.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class FavoriteShopListResponse(
  @Json(name = "date") val date: String,
  @Json(name = "pid") val pId: String,
  @Json(name = "shop_id_list") val items: List<FavoriteShopId>?,
)
