/*
 * The survey list response.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * The date and pid fields implement the shared response interface; items may be null.
 */
data class GetEnqueteDataResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String,
    @Json(name = "items")
    val items: List<EnqueteDataItem>?
) : UserInfoApiCommonNormalResponse
