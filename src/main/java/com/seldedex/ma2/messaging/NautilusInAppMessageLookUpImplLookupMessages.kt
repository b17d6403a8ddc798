/*
 * Handles one event id in three steps, run in order, each on the IO dispatcher. First comes the
 * standard evaluator pass, then the pass for messages whose condition items are empty. Last, the
 * stored for-view messages with that trigger event id are read, converted to domain objects and
 * handed to the in-app message controller in one call.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.messaging.view.NautilusInAppMessageController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun lookupMessages(eventId: String) {
    withContext(Dispatchers.IO) {
        Plank.d("#35161 before NautilusInAppMessageEvaluatorImpl.evaluateMessages")
        NautilusMessaging.NautilusInAppMessageEvaluatorImpl.evaluateMessages(eventId)
        Plank.d("#35161 after NautilusInAppMessageEvaluatorImpl.evaluateMessages")
    }
    withContext(Dispatchers.IO) {
        Plank.d("#35161 before NautilusInAppMessageEvaluatorImplForConditionEmpty.evaluateMessages")
        NautilusMessaging.NautilusInAppMessageEvaluatorImplForConditionEmpty.evaluateMessages(
            eventId
        )
        Plank.d("#35161 afger NautilusInAppMessageEvaluatorImplForConditionEmpty.evaluateMessages")
    }
    // Get all in-app message for view matching triggerEventID and add to the message queue of MA2
    withContext(Dispatchers.IO) {
        // This read runs only after both evaluation calls have returned, so it sees any for-view
        // rows they stored for this event.
        val entities = NautilusMessaging.inAppMessageDatabase
            .inAppMessageForViewDao().selectByTriggerEventId(eventId)
        val domainObjects = entities.map {
            DomainObjectConvertUtil.convertInAppMessageForViewEntityToNautilusDo(it)
        }
        Plank.d("#35161 inAppMessageForViewDao selectByTriggerEventId triggerEventId:$eventId size:${domainObjects.size}")

        // An empty result still calls addInAppMessages, passing zero arguments.
        NautilusInAppMessageController.addInAppMessages(*domainObjects.toTypedArray())
    }
}
