package com.seldedex.ma2.messaging.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills groups with condition group rows whose messageId equals this message's messageId.
 */
data class InAppMessageWithConditionAndConditionItems(
    @Embedded
    val inAppMessage: InAppMessageEntity,

    @Relation(parentColumn = "messageId", entityColumn = "messageId", entity = ConditionGroupEntity::class)
    val groups: List<ConditionGroupWithGroupItems>,
)
