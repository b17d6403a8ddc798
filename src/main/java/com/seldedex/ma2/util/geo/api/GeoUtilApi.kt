/*
 * Retrofit declaration of a single POST endpoint whose path is filled from stage and version
 * segments, with the app identity and API key sent as headers and the request as the JSON body.
 */
package com.seldedex.ma2.util.geo.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface GeoUtilApi {
    @POST("/api/{stage}/{version}/get_municipality_list")
    suspend fun getMunicipalityList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: MunicipalityListRequest
    ): MunicipalityListResponse
}
