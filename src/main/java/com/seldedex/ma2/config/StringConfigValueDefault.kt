/*
 * Wraps a key and a String default as a callable fallback for getConfigValue.
 */
package com.seldedex.ma2.config

/**
 * getValueForKey(String)でgetConfigValueに渡すデフォルト値供給処理
 */
internal class StringConfigValueDefault(
    private val key: String,
    private val defaultValue: String
) : () -> NautilusConfigValue {
    /**
     * Each call builds a new value with only stringValue set.
     */
    override fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            stringValue = defaultValue
        )
    }
}
