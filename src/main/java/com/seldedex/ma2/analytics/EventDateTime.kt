/*
 * Event property holding the event's date-time as its dateTimeString text.
 */
package com.seldedex.ma2.analytics

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

class EventDateTime(zonedDateTime: NautilusZonedDateTime) :
    NautilusAnalyticsEventProperty("イベント発生日時", zonedDateTime.dateTimeString)
