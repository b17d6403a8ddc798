/*
 * Supplies the geo network timeout read from the shared NautilusConfig under one fixed key,
 * passing 60 as the default.
 */
package com.seldedex.ma2.util.geo.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusGeoUtilConfig(
    private val config: NautilusConfig
) {
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_geoutil_network_timeout_time")
    }

    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!
}
