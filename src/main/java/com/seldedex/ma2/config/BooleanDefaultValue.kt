package com.seldedex.ma2.config

/**
 * 特定の場合において key と boolean のデフォルト値から [NautilusConfigValue] オブジェクトを生成する。
 *
 * @param key キーに対応する文字列。
 * @param defaultValue キーの値の代用となる boolean。
 * @return [NautilusConfigValue] オブジェクト。
 */
internal class BooleanDefaultValue(
    private val key: String,
    private val defaultValue: Boolean
) {
    /**
     * Sets only booleanValue; the other fields keep their parameter defaults.
     */
    operator fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            booleanValue = defaultValue
        )
    }
}
