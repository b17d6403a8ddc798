/*
 * View-log entry written with snake_case JSON keys; all three fields are required and non-null.
 */
package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

data class InAppMessageLog(
    @Json(name = "app_msg_id")
    val messageId: Int,

    @Json(name = "view_datetime")
    val viewDateTime: String,

    @Json(name = "type")
    val type: Int,
)
