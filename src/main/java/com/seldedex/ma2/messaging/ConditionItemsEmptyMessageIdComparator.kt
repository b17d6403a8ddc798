/*
 * Tie-breaker for ordering in-app messages: it uses the wrapped comparator's result and orders by
 * message ID only when that result is a tie.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems

// next key : message_id, descending
class ConditionItemsEmptyMessageIdComparator(private val comparator: Comparator<InAppMessageWithConditionAndConditionItems>) : Comparator<InAppMessageWithConditionAndConditionItems> {
    override fun compare(o1: InAppMessageWithConditionAndConditionItems, o2: InAppMessageWithConditionAndConditionItems): Int {
        return comparator.compare(o1, o2).let {
            if (it != 0) return@let it
            // o2 is compared before o1, so the order is descending: ID 9 sorts ahead of ID 4.
            return compareValues(o2.inAppMessage.messageId, o1.inAppMessage.messageId)
        }
    }
}
