/*
 * Wraps a key and a Double default as a callable fallback for getConfigValue.
 */
package com.seldedex.ma2.config

/**
 * getValueForKey(Double)でgetConfigValueに渡すデフォルト値供給処理
 */
internal class DoubleConfigValueDefault(
    private val key: String,
    private val defaultValue: Double
) : () -> NautilusConfigValue {
    /**
     * Each call builds a new value with only doubleValue set.
     */
    override fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            doubleValue = defaultValue
        )
    }
}
