/*
 * Primary ordering key for in-app messages: ascending sort number, meant to be wrapped by the
 * tie-breaking comparators.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems

// first key : sort_number, ascending
class SatisfiedSortNumberComparator : Comparator<InAppMessageWithConditionAndConditionItems> {
    override fun compare(o1: InAppMessageWithConditionAndConditionItems, o2: InAppMessageWithConditionAndConditionItems): Int {
        // Sort number 2 sorts before 8, and equal numbers return 0 for the wrapper to resolve.
        return compareValues(o1.inAppMessage.sortNumber, o2.inAppMessage.sortNumber)
    }
}
