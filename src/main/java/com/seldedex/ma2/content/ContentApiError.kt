package com.seldedex.ma2.content

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * API呼び出し時に返却されたエラー情報
 *
 * @property date エラー発生日時（クライアント）
 * @property errorMessage エラーメッセージ
 * @property errorCode 全体共通のエラーコード
 * @property errorCodeString エラーコードの生文字列
 * @property pId ライブラリ内で保持されたプロセスID
 */
data class ContentApiError(
    val date : NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val pId: String?
)
