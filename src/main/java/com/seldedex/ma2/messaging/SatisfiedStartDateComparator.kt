/*
 * Middle key for ordering in-app messages: it keeps the wrapped comparator's result and orders by
 * start date only on a tie.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems

// next key : start_date, descending
class SatisfiedStartDateComparator(private val comparator: Comparator<InAppMessageWithConditionAndConditionItems>) : Comparator<InAppMessageWithConditionAndConditionItems> {
    override fun compare(o1: InAppMessageWithConditionAndConditionItems, o2: InAppMessageWithConditionAndConditionItems): Int {
        return comparator.compare(o1, o2).let {
            if (it != 0) return@let it
            // The swapped arguments put the later start date first; an equal date returns 0 for an
            // outer comparator.
            return compareValues(o2.inAppMessage.startDate, o1.inAppMessage.startDate)
        }
    }
}
