/*
 * Returns the config repository's value for one key as is, null included.
 */
package com.seldedex.ma2.config

/**
 * コンフィグリポジトリに問い合わせる。
 *
 * @param key キーに対応する文字列。
 */
internal class ConfigValueRepositoryLookup(private val key: String) {
    suspend operator fun invoke(): NautilusConfigValue? =
        NautilusConfig.configRepository.getValue(key)
}
