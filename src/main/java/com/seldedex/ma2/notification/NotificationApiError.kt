/*
 * Describes a failed notification API call. It records when the failure happened, the message, the
 * error code constant, the deprecated raw code string, and an optional status and device ID.
 */
package com.seldedex.ma2.notification

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class NotificationApiError(
    /**
     * エラーが発生した時刻
     */
    val date: NautilusZonedDateTime,
    /**
     * ステータスコードが記載されたメッセージ
     */
    val errorMessage: String,
    /**
     * ステータスコードの種類
     */
    val errorCode:NautilusErrorCode,
    /**
     * APIエラー時のレスポンスに含まれるエラーコード(生文字列)
     */
    @Deprecated(message = "エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val status:String?,
    val deviceId:String?
)
