/*
 * Reads the stamp module's network API timeout, in seconds, from the wrapped NautilusConfig under
 * its key, passing 60 as the default value.
 */
package com.seldedex.ma2.stamp.config

import com.seldedex.ma2.config.NautilusConfig

/**
 * スタンプラリーの処理で利用する Config
 */
class NautilusStampConfig internal constructor(private val config: NautilusConfig) {
    /**
     * 通信系APIのタイムアウト秒
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    /*
     * ConfigKey 一覧
     */
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_stamp_network_timeout_time"), // 通信系APIのタイムアウト秒
    }
}
