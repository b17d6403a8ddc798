/*
 * Contract for fetching system and app maintenance files for one environment and one app id.
 */
package com.seldedex.ma2.maintenance.api

import com.seldedex.ma2.core.DevelopmentEnvironment

interface MaintenanceApiClient {
    val developmentEnvironment: DevelopmentEnvironment
    val shopAccountAppId: Int

    suspend fun getMaintenanceFile(): MaintenanceResult

    suspend fun getAppMaintenanceFile(): MaintenanceResult
}
