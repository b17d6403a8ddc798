/*
 * Queries the config repository for a key; ConfigValueLookup replaces a null result with a
 * default.
 */
package com.seldedex.ma2.config

/**
 * キーの値をコンフィグリポジトリに問い合わせる。
 *
 * @param key キーに対応する文字列。
 */
internal class ConfigValueDeferred(private val key: String) {
    suspend operator fun invoke(): NautilusConfigValue? {
        return NautilusConfig.configRepository.getValue(key)
    }
}
