package com.seldedex.ma2.config

/**
 * 特定の場合において key と配列のデフォルト値から [NautilusConfigValue] オブジェクトを生成する。
 *
 * @param key キーに対応する文字列。
 * @param defaultValue キーの値の代用となる double 配列。
 * @return [NautilusConfigValue] オブジェクト。
 */
internal class DoubleArrayDefaultValue(
    private val key: String,
    private val defaultValue: List<Double>
) {
    /**
     * Sets only doubleArrayValue; the other fields keep their parameter defaults.
     */
    operator fun invoke(): NautilusConfigValue {
        return NautilusConfigValue(
            keyName = key,
            doubleArrayValue = defaultValue
        )
    }
}
