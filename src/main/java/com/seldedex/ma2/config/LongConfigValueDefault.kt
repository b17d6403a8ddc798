/*
 * Wraps a key and a Long default as a callable fallback for getConfigValue.
 */
package com.seldedex.ma2.config

/**
 * getValueForKey(Long)でgetConfigValueに渡すデフォルト値供給処理
 */
internal class LongConfigValueDefault(
    private val key: String,
    private val defaultValue: Long
) : () -> NautilusConfigValue {
    /**
     * Each call builds a new value with only longValue set.
     */
    override fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            longValue = defaultValue
        )
    }
}
