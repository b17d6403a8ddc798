package com.seldedex.ma2.config

/**
 * 実行環境のコンフィグ変数を integer として取り出す。
 *
 * @param key キーに対応する文字列。
 * @return 取り出された integer を保持する [NautilusConfigValue]。
 */
@Suppress("UNUSED")
public class IntValueForKey(
    private val key: String,
    private val defaultValue: Int
) {
    /**
     * Passes a constructor reference, so getConfigValue decides when the default exists.
     */
    @Suppress("UNUSED")
    public suspend operator fun invoke(): NautilusConfigValue =
        NautilusConfig.getConfigValue(key, IntDefaultValue(key, defaultValue)::invoke)
}
