/*
 * Data class holding condition items; equals and hashCode are overridden to compare the array by
 * contents, because arrays otherwise compare by reference and equal item lists would not match.
 */
package com.seldedex.ma2.messaging.view

data class NautilusInAppMessageViewConditionGroup(
    val items: Array<NautilusInAppMessageViewConditionGroupItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NautilusInAppMessageViewConditionGroup

        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }
}
