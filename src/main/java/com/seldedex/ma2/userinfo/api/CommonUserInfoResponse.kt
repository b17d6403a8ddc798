/*
 * Common user-info response that Moshi maps from the "date" and "pid" JSON keys.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

data class CommonUserInfoResponse(
    @Json(name = "date")override val date: String,
    @Json(name = "pid")override val pId: String
): UserInfoApiCommonNormalResponse
