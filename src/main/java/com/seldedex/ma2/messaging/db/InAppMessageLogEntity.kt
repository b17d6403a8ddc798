package com.seldedex.ma2.messaging.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One display or click of a message, as written by NautilusMessaging.registerInAppMessageLog.
 * logType is NautilusMessaging.LogType.type (1 shown, 2 clicked) and logDate is epoch milliseconds.
 * Rows are only appended; id is generated, so one message may have many rows.
 */
@Entity(tableName = "InAppMessageLogs")
internal data class InAppMessageLogEntity(
    val messageId: Int,
    val logType: Int,
    val logDate: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
