/*
 * Common date and pId fields for successful responses; here pId is non-null.
 */
package com.seldedex.ma2.messaging.api

internal interface MessagingApiCommonNormalResponse {
    val date: String
    val pId: String
}
