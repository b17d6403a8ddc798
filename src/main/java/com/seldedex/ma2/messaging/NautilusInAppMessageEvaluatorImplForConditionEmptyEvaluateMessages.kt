package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

/*
 * Evaluate in-app messages whose condition items are empty.
 */
private fun evaluateMessages(eventId: String) {
    Plank.d("#35161 evaluateMessages:$eventId start")

    // Save one event to be announced
    val items = NautilusMessaging.getConditionItemsEmptyInAppMessagesByTriggerEventId(eventId)
    // Messages with no condition items are saved by trigger event alone, with no satisfied check
    // and no fired-count increment.
    val saveResult = with(NautilusMessaging) { items.saveSatisfiedInAppMessagesForViewToDatabase() }
    // Delete one shot in-app message and reset fired count of repeatable one
    val deleteResult = with(NautilusMessaging) { saveResult.deleteOneShotSatisfiedInAppMessagesFromDatabase() }
    with(NautilusMessaging) { deleteResult.resetFiredCountRepeatable() }
}
