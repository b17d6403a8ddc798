/*
 * Stores when each message was last displayed; both delete methods return an Int, but insert
 * returns nothing.
 */
package com.seldedex.ma2.messaging.db

internal interface DisplayedInAppMessageDao {
    fun selectAll(): List<DisplayedInAppMessageEntity>

    fun selectByMessageId(messageId: Int): List<DisplayedInAppMessageEntity>

    fun insert(vararg entities: DisplayedInAppMessageEntity)

    fun deleteAll(): Int

    fun deleteByMessageId(messageId: Int): Int
}
