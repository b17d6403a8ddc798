/*
 * Reads two integer notification settings from NautilusConfig by their key names, fetching them
 * afresh on each property access.
 */
package com.seldedex.ma2.notification.config

import com.seldedex.ma2.config.NautilusConfig

@Suppress("EnumEntryName")
internal class NautilusNotificationConfig(private val config: NautilusConfig) {
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_notification_network_timeout_time"),
        DEVICE_TOKEN_RETRY_TIME_INTERVAL("ma_notification_device_token_retry_time_interval"),
    }

    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    internal val deviceTokenRetryTimeInterval: Int
        get() = config.getValueForKey(Key.DEVICE_TOKEN_RETRY_TIME_INTERVAL.configValueName, 60).intValue!!

}
