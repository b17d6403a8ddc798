/*
 * Contract for a client that carries the key, environment and app info it needs and returns the
 * municipality list for a request.
 */
package com.seldedex.ma2.util.geo.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface GeoUtilApiClient {
    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment
    val appInfo: NautilusAppInfo

    suspend fun getMunicipalityList(request: MunicipalityListRequest): MunicipalityListResponse
}
