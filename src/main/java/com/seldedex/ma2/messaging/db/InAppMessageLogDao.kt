/*
 * Appends rows to InAppMessageLogs; each call inserts all the given entities together.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Dao
import androidx.room.Insert

@Dao
internal interface InAppMessageLogDao {
    @Insert(entity = InAppMessageLogEntity::class)
    fun insert(vararg entities: InAppMessageLogEntity)
}
