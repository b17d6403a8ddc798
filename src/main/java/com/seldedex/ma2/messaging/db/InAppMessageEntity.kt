/*
 * Room row for InAppMessages, keyed by messageId. The DAO compares startDate and endDate as text
 * against ISO UTC timestamps, and a null endDate means the window is open-ended.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "InAppMessages")
data class InAppMessageEntity(
    @PrimaryKey val messageId: Int,
    val viewType: Int,
    val imagePath: String? = null,
    val message: String? = null,
    val transitionUrl: String?,
    val transitionParameter: String?,
    val triggerEventId: String,
    val sortNumber: Int,
    val startDate: String,
    val endDate: String? = null,
    val deepLink: String? = null,
    val repeat: Boolean,
    val intervalType: Int? = null,
    val intervalCount: Int? = null
)
