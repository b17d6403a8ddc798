/*
 * Condition item whose firedCount, default 0, is its only mutable field.
 */
package com.seldedex.ma2.messaging.db

data class ConditionGroupItemEntity(
    val groupItemId: Int,
    val groupId: Int,
    val eventId: String,
    val eventCount: Int,
    var firedCount: Int = 0
)
