package com.seldedex.ma2.code_reader

/**
 * コードリーダーの設定
 **/
data class NautilusCodeReaderSetting(
    val title: String,
    val usageText: String,
    val codeFormat: NautilusCodeFormat,
)
