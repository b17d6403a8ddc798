/*
 * Immutable value that pairs an event id string with an integer event count.
 */
package com.seldedex.ma2.messaging.view

data class NautilusInAppMessageViewConditionGroupItem(
    val eventId: String,
    val eventCount: Int
)
