/*
 * Pairs an in-app message and its condition groups with its displayed-message record, both read by
 * Room from one query row.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Embedded

data class InAppMessageWithConditionAndConditionItemsAndDisplayedInAppMessageEntity(
    @Embedded
    val inAppMessageWithConditionAndConditionItems: InAppMessageWithConditionAndConditionItems,

    @Embedded
    val displayedInAppMessage: DisplayedInAppMessageEntity
)
