package com.seldedex.ma2.messaging.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills groups with condition group rows whose inAppMessageId equals this message's id.
 */
data class InAppMessageWithConditionAndConditionItems(
    @Embedded
    val inAppMessage: InAppMessageEntity,

    @Relation(parentColumn = "id", entityColumn = "inAppMessageId", entity = ConditionGroupEntity::class)
    val groups: List<ConditionGroupWithGroupItems>,
)
