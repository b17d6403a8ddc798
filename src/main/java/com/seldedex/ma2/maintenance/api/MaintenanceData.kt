/*
 * Raw JSON body of a maintenance file. Dates stay strings here, and to and ext_data may be null.
 */
package com.seldedex.ma2.maintenance.api

import com.squareup.moshi.Json

data class MaintenanceData(
    @Json(name = "from") val fromDatetime: String,
    @Json(name = "to") val toDatetime: String?,
    @Json(name = "title") val maintenanceTitle: String,
    @Json(name = "message") val maintenanceMessage: String,
    @Json(name = "ext_data") val extData: String?
)
