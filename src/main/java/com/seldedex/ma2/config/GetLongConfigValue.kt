package com.seldedex.ma2.config

/**
 * 数値型のコンフィグを取得する<br>
 * @param key 設定キー
 * @param defaultValue デフォルト値
 * @return 値
 */
suspend fun getValueForKey(key: String, defaultValue: Long): NautilusConfigValue {
    // The Long default selects this overload; read the result from longValue.
    return NautilusConfig.getConfigValue(key, LongConfigValueDefault(key, defaultValue))
}
