/*
 * Turns a failed collection card API call's throwable into a public error value carrying the
 * server's date, message, error code and pId.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.CollectionCardApiCommonErrorResponse
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException

data class NautilusCollectionCardApiError(
  val date: NautilusZonedDateTime,
  val errorMessage: String,
  val errorCode: NautilusErrorCode,
  val pId: String?
) {
  companion object {
    /**
     * Returns a value only when the throwable is a MaBaasApiInvalidStatusCodeException whose
     * errorResponse is a CollectionCardApiCommonErrorResponse; the return inside the nested let
     * blocks exits parse directly.
     */
    @JvmSynthetic
    internal fun parse(error: Throwable): NautilusCollectionCardApiError? {
      (error as? MaBaasApiInvalidStatusCodeException)?.let {
        (it.errorResponse as? CollectionCardApiCommonErrorResponse)?.let { errorResponse ->
          return NautilusCollectionCardApiError(
            date = NautilusZonedDateTime(errorResponse.date),
            errorMessage = errorResponse.errorMessage,
            errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
            pId = errorResponse.pId
          )
        }
      }
      // Any other throwable, or a status-code error with a different response type, gives null.
      return null
    }
  }
}
