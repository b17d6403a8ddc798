/*
 * Exposes the time check call and the environment that decides its server.
 */
package com.seldedex.ma2.server_time.api

import com.seldedex.ma2.core.DevelopmentEnvironment

internal interface TimeCheckApiClient {
    val developmentEnvironment: DevelopmentEnvironment
    suspend fun timeCheck(): TimeCheckResponse
}
