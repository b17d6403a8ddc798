/*
 * Reads the server time network timeout from NautilusConfig by its config key.
 */
package com.seldedex.ma2.server_time.config

import com.seldedex.ma2.config.NautilusConfig

internal class NautilusServerTimeConfig internal constructor(private val config: NautilusConfig) {

    /**
     * Holds the config key names; the getter passes 3 as the default and asserts that intValue is
     * not null.
     */
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_servertime_network_timeout_time")
    }

    /**
     * ネットワーク接続時のタイムアウト時間
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 3).intValue!!

}
