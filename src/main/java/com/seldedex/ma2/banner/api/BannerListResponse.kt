/*
 * Moshi decodes a banner-list reply, and because items may be null, callers must handle a missing
 * list.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json

data class BannerListResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "items") val items: List<BannerApiCommonBannerNormalResponse>?,
) : BannerApiCommonNormalResponse
