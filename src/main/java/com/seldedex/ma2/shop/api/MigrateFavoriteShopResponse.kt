/*
 * Moshi model of the migration reply: a date string and pid.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class MigrateFavoriteShopResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String
)
