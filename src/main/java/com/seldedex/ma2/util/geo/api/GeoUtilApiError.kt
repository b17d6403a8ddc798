/*
 * Carries one geo API failure as a value: when it occurred, its message, its error code and an
 * optional pid.
 */
package com.seldedex.ma2.util.geo.api

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * errorCodeString holds the raw code text and is deprecated in favour of errorCode; pId may be
 * null.
 */
data class GeoUtilApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    @Deprecated("エラーコードの生文字列ではなく、エラーコードの定数を利用するようにしてください")
    val errorCodeString: String,
    val pId: String?
)
