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
    val saveResult = NautilusMessaging.saveSatisfiedInAppMessagesForViewToDatabase(forView = items)
    // Delete one shot in-app message and reset fired count of repeatable one
    val deleteResult = NautilusMessaging.deleteOneShotSatisfiedInAppMessagesFromDatabase(items = saveResult)
    NautilusMessaging.resetFiredCountRepeatable(items = deleteResult)
}
