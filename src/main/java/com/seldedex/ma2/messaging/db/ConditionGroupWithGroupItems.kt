/*
 * Pairs one condition group with its list of group items.
 */
package com.seldedex.ma2.messaging.db

data class ConditionGroupWithGroupItems(
    val conditionGroup: ConditionGroupEntity,
    val groupItems: List<ConditionGroupItemEntity>
)
