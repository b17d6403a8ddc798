package com.seldedex.ma2.identify

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * @property date エラー発生日時
 * @property errorMessage エラーを説明する文字列
 * @property errorCode エラーコードの定数
 * @property errorCodeString エラーコードの生文字列
 * @property pId 取得できない場合は null
 */
data class IdentifyApiError(
        val date: NautilusZonedDateTime,
        val errorMessage: String,
        val errorCode: NautilusErrorCode,
        @Deprecated(message = "エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
        val errorCodeString: String,
        val pId: String?,
)
