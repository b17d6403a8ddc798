/*
 * Retrofit interface with two GET requests, one for the system-wide maintenance file and one for a
 * file under an app id path segment, both decoded into MaintenanceData.
 */
package com.seldedex.ma2.maintenance.api

import retrofit2.http.GET
import retrofit2.http.Path

interface MaintenanceApi {
    // システムメンテナンス判定
    @GET("/maintenance.json")
    suspend fun checkMaintenance(): MaintenanceData

    // アプリメンテナンス判定
    @GET("/{shop_account_app_id}/maintenance.json")
    suspend fun checkAppMaintenance(@Path("shop_account_app_id") shopAccountAppId: Int): MaintenanceData
}
