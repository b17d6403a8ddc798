/*
 * Data class holding condition groups; equals and hashCode are overridden to compare the array by
 * contents, because arrays otherwise compare by reference and equal group lists would not match.
 */
package com.seldedex.ma2.messaging.view

data class NautilusInAppMessageViewCondition(
    val groups: Array<NautilusInAppMessageViewConditionGroup>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NautilusInAppMessageViewCondition

        if (!groups.contentEquals(other.groups)) return false

        return true
    }

    override fun hashCode(): Int {
        return groups.contentHashCode()
    }
}
