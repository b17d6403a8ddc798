/*
 * Moshi model of one condition: an event ID and its required count.
 */
package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

internal data class ConditionGroupItem(
    @Json(name = "event_id") val eventId: String,
    @Json(name = "event_count") val eventCount: Int)
