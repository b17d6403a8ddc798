package com.seldedex.ma2.server_time.api

import com.squareup.moshi.Json

/**
 * timecheck.php reply: the server's current time as 14 digits (uuuuMMddHHmmss, JST). A missing
 * date is reported as a failure by the caller.
 */
internal data class TimeCheckResponse(
    @Json(name = "date") val date: String?
)
