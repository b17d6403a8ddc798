/*
 * Wraps NautilusConfig to read the collection card network timeout by a fixed key, anew on each
 * access.
 */
package com.seldedex.ma2.collection_card.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusCollectionCardConfig(private val config: NautilusConfig) {

    private enum class Key(val configValueName: String) {
        /**
         * Lookup string given to getValueForKey.
         */
        NETWORK_TIMEOUT_TIME("ma_collectioncard_network_timeout_time")
    }

    // タイムアウト値(デフォルトを60として読み込む)
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!
}
