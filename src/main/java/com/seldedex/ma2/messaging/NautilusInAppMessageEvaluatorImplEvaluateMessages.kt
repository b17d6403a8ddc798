package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

/*
 * Evaluate in-app message conditions and condition items.
 */
private fun evaluateMessages(eventId: String) {
    Plank.d("#35161 evaluateMessages:$eventId start")

    // get all satisfied in-app message
    val results = NautilusMessaging.getSatisfiedInAppMessages()

    // Increment fired counter
    NautilusMessaging.incrementFiredCount(eventId = eventId)

    // Extract and save one event to be announced
    val forView = results.filter { it.inAppMessage.triggerEventId == eventId }
    // Only messages triggered by this event are saved; satisfied messages for other trigger events
    // are not saved here.
    val saveResult = NautilusMessaging.saveSatisfiedInAppMessagesForViewToDatabase(forView = forView)

    // Delete one shot in-app message and reset fired count of repeatable one
    val deleteResult = NautilusMessaging.deleteOneShotSatisfiedInAppMessagesFromDatabase(items = saveResult)
    // This works on what the delete step returns, not on saveResult, so the steps must stay in
    // this order.
    NautilusMessaging.resetFiredCountRepeatable(items = deleteResult)
}
