/*
 * Reads and writes condition group items, either all of them or by event id, and resets their
 * fired counts by item id.
 */
package com.seldedex.ma2.messaging.db

internal interface ConditionGroupItemDao {
    fun selectAll(): List<ConditionGroupItemEntity>

    fun selectByEventId(eventId: String): List<ConditionGroupItemEntity>

    fun insert(vararg entities: ConditionGroupItemEntity)

    fun update(vararg entities: ConditionGroupItemEntity)

    fun resetFiredCount(vararg groupItemId: Int)

    fun deleteAll()
}
