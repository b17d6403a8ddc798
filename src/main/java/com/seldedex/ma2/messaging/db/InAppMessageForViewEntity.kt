/*
 * Room row for InAppMessagesForView, keyed by messageId. It has the display fields of
 * InAppMessageEntity but no intervalType or intervalCount.
 */
package com.seldedex.ma2.messaging.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "InAppMessagesForView")
internal data class InAppMessageForViewEntity(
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
        val repeat: Boolean
)
