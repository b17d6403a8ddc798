/*
 * Records a message id with its last display time as a Long.
 */
package com.seldedex.ma2.messaging.db

data class DisplayedInAppMessageEntity(
    val messageId: Int,
    val lastDisplayDate: Long
)
