/*
 * Looks up key through getConfigValue, whose lambda wraps defaultValue as a boolean-array value.
 */
package com.seldedex.ma2.config

internal suspend fun getBooleanArrayValueForKey(key: String, defaultValue: List<Boolean>?): NautilusConfigValue {
    return NautilusConfig.getConfigValue(key) {
        NautilusConfigValue(keyName = key,booleanArrayValue = defaultValue)
    }
}
