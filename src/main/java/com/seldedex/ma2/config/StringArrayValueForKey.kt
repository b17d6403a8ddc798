package com.seldedex.ma2.config

/**
 * 実行環境のコンフィグ変数を string 配列として取り出す。
 *
 * @param key キーに対応する文字列。
 * @return 取り出された string 配列を保持する [NautilusConfigValue]。
 */
@Suppress("UNUSED")
public class StringArrayValueForKey(
    private val key: String,
    private val defaultValue: List<String>
) {
    /**
     * Passes a constructor reference rather than a built value, so getConfigValue decides when the
     * default exists.
     */
    @Suppress("UNUSED")
    public suspend operator fun invoke(): NautilusConfigValue =
        NautilusConfig.getConfigValue(key, StringArrayDefaultValue(key, defaultValue)::invoke)
}
