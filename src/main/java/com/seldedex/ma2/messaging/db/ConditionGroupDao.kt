/*
 * Writes condition groups in bulk or clears them all.
 */
package com.seldedex.ma2.messaging.db

internal interface ConditionGroupDao {
    fun insert(vararg entities: ConditionGroupEntity)

    fun deleteAll()
}
