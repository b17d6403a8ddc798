/*
 * Room access to the InAppMessagesForView table, keyed by messageId, where an insert replaces any
 * existing row with the same key. selectByTriggerEventId returns the rows for one event sorted by
 * messageId.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface InAppMessageForViewDao {
    @Insert(entity = InAppMessageForViewEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: InAppMessageForViewEntity)

    @Query("""
        SELECT * FROM InAppMessagesForView
    """)
    fun selectAll(): List<InAppMessageForViewEntity>

    /**
     * With no ids, the NOT IN list is empty and is true for every row, so the whole table is
     * cleared.
     */
    @Query("""
        DELETE FROM InAppMessagesForView WHERE messageId NOT IN (:messageId)
    """)
    fun deleteExcludeMessageId(vararg messageId: Int)

    @Query("""
        DELETE FROM InAppMessagesForView WHERE messageId IN (:messageId)
    """)
    fun deleteByMessageId(vararg messageId: Int)

    @Query("""
        SELECT * FROM InAppMessagesForView
        WHERE triggerEventId = :triggerEventId
        ORDER BY messageId
    """)
    fun selectByTriggerEventId(triggerEventId: String): List<InAppMessageForViewEntity>

    @Query("""
        DELETE FROM InAppMessagesForView
    """)
    fun deleteAll()
}
