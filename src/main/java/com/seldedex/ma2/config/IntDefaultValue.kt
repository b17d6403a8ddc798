package com.seldedex.ma2.config

/**
 * 特定の場合において key と integer のデフォルト値から [NautilusConfigValue] オブジェクトを生成する。
 *
 * @param key キーに対応する文字列。
 * @param defaultValue キーの値の代用となる integer。
 * @return [NautilusConfigValue] オブジェクト。
 */
internal class IntDefaultValue(
    private val key: String,
    private val defaultValue: Int
) {
    /**
     * Sets only intValue; the other fields keep their parameter defaults.
     */
    operator fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            intValue = defaultValue
        )
    }
}
