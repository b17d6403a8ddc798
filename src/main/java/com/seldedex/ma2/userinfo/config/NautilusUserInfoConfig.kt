/*
 * Exposes three user-info integer settings. Each is read from the shared NautilusConfig under its
 * own key, with a fallback of 60.
 */
package com.seldedex.ma2.userinfo.config

import com.seldedex.ma2.config.NautilusConfig

internal class NautilusUserInfoConfig(private val config: NautilusConfig) {

    /**
     * The custom getter has no backing field, so every read queries config again. The !! throws if
     * intValue comes back null.
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    internal val uploadUserAttributeRetryInterval: Int
        get() = config.getValueForKey(Key.UPLOAD_USER_ATTRIBUTE_RETRY_INTERVAL.configValueName, 60).intValue!!

    internal val uploadEnqueteRetryInterval: Int
        get() = config.getValueForKey(Key.UPLOAD_ENQUETE_RETRY_INTERVAL.configValueName, 60).intValue!!

    private enum class Key(val configValueName: String) {

        NETWORK_TIMEOUT_TIME("ma_userinfo_network_timeout_time"),
        UPLOAD_USER_ATTRIBUTE_RETRY_INTERVAL("ma_userinfo_upload_user_attribute_retry_interval"),
        UPLOAD_ENQUETE_RETRY_INTERVAL("ma_userinfo_upload_enquete_retry_interval")
    }
}
