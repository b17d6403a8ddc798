/*
 * Describes a lottery API error by time, message and code; the raw code string is deprecated in
 * favour of the code constant.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class LotteryApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val pId: String?,
)
