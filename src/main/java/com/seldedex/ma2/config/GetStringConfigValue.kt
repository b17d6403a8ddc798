package com.seldedex.ma2.config

/**
 * 文字列型のコンフィグを取得する<br>
 * @param key 設定キー
 * @param defaultValue デフォルト値
 * @return 値
 */
suspend fun getValueForKey(key: String, defaultValue: String): NautilusConfigValue {
    // The String default selects this overload; read the result from stringValue.
    return NautilusConfig.getConfigValue(key, StringConfigValueDefault(key, defaultValue))
}
