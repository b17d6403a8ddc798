/*
 * Retrofit service that POSTs to timecheck.php, decoding the reply as TimeCheckResponse.
 */
package com.seldedex.ma2.server_time.api

import retrofit2.http.POST

internal interface TimeCheckApi {
    @POST("/timecheck.php")
    suspend fun timeCheck(): TimeCheckResponse
}
