/*
 * Contract for a suspending evaluation of in-app messages for an event id.
 */
package com.seldedex.ma2.messaging.view

internal interface NautilusInAppMessageEvaluator {
    suspend fun evaluateMessages(eventId: String)
}
