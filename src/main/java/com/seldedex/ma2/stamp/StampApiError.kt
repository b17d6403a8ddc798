package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * Details of a failed stamp API call. New code should read errorCode rather than the deprecated
 * errorCodeString.
 */
data class StampApiError(
    /**
     * API エラーが起きた日時
     */
    val date: NautilusZonedDateTime,

    /**
     * エラーメッセージ
     */
    val errorMessage: String,

    /**
     * エラーコード (enum)
     */
    val errorCode: NautilusErrorCode,

    /**
     * エラーコード (生文字列)
     */
    @Deprecated(message = "エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,

    /**
     * 端末 ID (設定されていなければ null)
     */
    val pId: String?

)
