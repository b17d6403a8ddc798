/*
 * Links a condition group id to the message it belongs to.
 */
package com.seldedex.ma2.messaging.db

data class ConditionGroupEntity(
    val groupId: Int,
    val messageId: Int
)
