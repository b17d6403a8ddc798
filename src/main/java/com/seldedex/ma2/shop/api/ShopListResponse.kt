/*
 * Maps a shop list reply from Moshi JSON; items is nullable, so callers must handle a missing
 * list.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class ShopListResponse(
        @Json(name = "date") override val date: String,
        @Json(name = "pid") override val pId: String,
        @Json(name = "items") override val items: List<ShopApiCommonShopNormalResponse>?
) : ShopApiCommonShopListResponse
