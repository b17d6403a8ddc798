/*
 * Turns a ZonedDateTime into a NautilusZonedDateTime by formatting it as an ISO-8601 offset
 * date-time string.
 */
package com.seldedex.ma2.core.datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun ZonedDateTime.toNautilusZonedDateTime(): NautilusZonedDateTime {
    return NautilusZonedDateTime(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(this))
}
