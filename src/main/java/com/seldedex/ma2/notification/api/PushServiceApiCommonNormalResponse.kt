/*
 * Successful Push Service responses expose a date and a nullable device ID.
 */
package com.seldedex.ma2.notification.api

/**
 * Push Service APIのレスポンス
 */
interface PushServiceApiCommonNormalResponse {

    val date: String

    val deviceId: String?
}
