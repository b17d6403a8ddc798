/*
 * Reply to the action log upload, holding only the common date and pid fields.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json

data class SetBannerActionLogResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String
) : BannerApiCommonNormalResponse
