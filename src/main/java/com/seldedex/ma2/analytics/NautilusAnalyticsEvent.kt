/*
 * Base for analytics events: subclasses supply eventName, and buildEventProperties copies each
 * non-null property's name and value into the mutable map that eventProperties exposes read-only.
 * A ChannelType property is always added, and a property whose name is already present overwrites
 * the earlier value.
 */
package com.seldedex.ma2.analytics

public abstract class NautilusAnalyticsEvent {

    protected open val _eventProperties: MutableMap<String, Any?> = mutableMapOf()
    public val eventProperties: Map<String, Any?>
        get() = _eventProperties

    public abstract val eventName: String

    public open fun buildEventProperties(
        previousEvent: PreviousEvent? = null,
        latitude: Latitude? = null,
        longitude: Longitude? = null,
        sessionId: SessionId? = null,
        eventDateTime: EventDateTime? = null,
        segmentId: SegmentId? = null
    ) {
        listOfNotNull(
            previousEvent,
            latitude,
            longitude,
            sessionId,
            eventDateTime,
            segmentId,
            ChannelType()
        )
            .forEach {
                _eventProperties[it.eventPropertyName] = it.eventPropertyValue
            }
    }
}
