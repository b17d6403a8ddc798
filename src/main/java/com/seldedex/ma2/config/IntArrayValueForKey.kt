package com.seldedex.ma2.config

/**
 * 実行環境のコンフィグ変数を integer 配列として取り出す。
 *
 * @param key キーに対応する文字列。
 * @return 取り出された integer 配列を保持する [NautilusConfigValue]。
 */
@Suppress("UNUSED")
public class IntArrayValueForKey(
    private val key: String,
    private val defaultValue: List<Int>
) {
    /**
     * Passes a constructor reference rather than a built value, so getConfigValue decides when the
     * default exists.
     */
    @Suppress("UNUSED")
    public suspend operator fun invoke(): NautilusConfigValue =
        NautilusConfig.getConfigValue(key, IntArrayDefaultValue(key, defaultValue)::invoke)
}
