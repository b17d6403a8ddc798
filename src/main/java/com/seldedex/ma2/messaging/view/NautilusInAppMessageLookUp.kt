/*
 * Contract for a non-suspending lookup of in-app messages by event id.
 */
package com.seldedex.ma2.messaging.view

internal interface NautilusInAppMessageLookUp {

    fun lookupMessages(eventId: String)

}
