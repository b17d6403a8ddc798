/*
 * Carries per-item fired counts from the previous message data over to the newly stored rows, all
 * within one Room transaction. Each old message is kept only if a stored message has the same
 * messageId and group count, and every item matches by position in eventId and eventCount. Kept
 * items become entities with the new row ids and the old firedCount, written by one bulk update.
 */
package com.seldedex.ma2.messaging

import androidx.room.withTransaction

import com.seldedex.ma2.messaging.db.ConditionGroupItemEntity
import com.seldedex.ma2.messaging.db.InAppMessageDatabase
import com.seldedex.ma2.messaging.db.InAppMessageWithConditionAndConditionItems

internal suspend fun updateDatabaseInTransaction(
    database: InAppMessageDatabase,
    oldFiredMessages: List<InAppMessageWithConditionAndConditionItems>,
) {
    // Running the reads and the update in one transaction lets no other write land between
    // matching and updating.
    database.withTransaction {
        // 条件が変わっていないメッセージについてのみ、旧データの発火回数を引き継ぐ
        val firedMessages = oldFiredMessages.mapNotNull { oldFiredMessage ->
            database.inAppMessageDao().selectAll().find {
                it.inAppMessage.messageId == oldFiredMessage.inAppMessage.messageId
                        && it.groups.size == oldFiredMessage.groups.size
            }?.groups?.mapIndexed { index, group ->
                kotlin.runCatching {
                    group.groupItems.mapIndexed { itemIndex, item ->
                        val oldFiredMessageFiredCount =
                            oldFiredMessage.groups[index].groupItems[itemIndex].firedCount
                        // Example: old item eventId 1 and eventCount 3 against new eventId 1 and
                        // eventCount 4 drops the whole message, not just this group, so the new
                        // rows keep their own counts.
                        if (item.eventId != oldFiredMessage.groups[index].groupItems[itemIndex].eventId
                            || item.eventCount != oldFiredMessage.groups[index].groupItems[itemIndex].eventCount
                        ) {
                            return@mapNotNull null
                        }
                        ConditionGroupItemEntity(
                            groupItemId = item.groupItemId,
                            groupId = item.groupId,
                            eventId = item.eventId,
                            eventCount = item.eventCount,
                            //実際に発火した回数を保存
                            firedCount = oldFiredMessageFiredCount,
                        )
                    }
                }.onFailure {
                    return@mapNotNull null
                }.getOrNull()
            }
        }.mapNotNull {
            // Drops a message if any of its groups produced no item list, so partial groups are
            // never written.
            if (it.any { groupItems -> groupItems == null }) {
                return@mapNotNull null
            }
            it.filterNotNull().flatten()
        }.flatten()
        // Calls update only when at least one item is carried over.
        if (firedMessages.isNotEmpty()) {
            database.conditionGroupItemDao().update(*firedMessages.toTypedArray())
        }
    }
}
