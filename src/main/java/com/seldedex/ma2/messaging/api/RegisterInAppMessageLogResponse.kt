/*
 * Response with a date string and a pid, mapped by Moshi.
 */
package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

data class RegisterInAppMessageLogResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String
) : MessagingApiCommonNormalResponse
