/*
 * Holds the fields of a common API error response; pId may be null.
 */
package com.seldedex.ma2.appversioning

import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class VersioningApiError(
    val date: NautilusZonedDateTime,
    val errorMessage: String,
    val errorCode: NautilusErrorCode,
    val pId: String?
)
