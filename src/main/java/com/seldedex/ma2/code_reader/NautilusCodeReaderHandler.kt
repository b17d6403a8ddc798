package com.seldedex.ma2.code_reader

/**
 * コードリーダーハンドラ
 */
interface NautilusCodeReaderHandler {
    /**
     * コード認識時の処理
     *
     * @param codeText コード文字列
     * @return コード処理中の場合はfalse/ コード処理が完了している場合はtrue
     */
    fun handleCodeText(codeText: String): Boolean

    /**
     * コード認識エラー時の処理
     *
     * @param e エラー
     * @return コード処理中の場合はfalse/ コード処理が完了している場合はtrue
     */
    fun handleCodeDetectionError(e: Exception): Boolean
}
