/*
 * Failed banner API call: time, message, error code as constant and raw string, and an optional
 * pId.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class BannerApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val pId: String?
)
