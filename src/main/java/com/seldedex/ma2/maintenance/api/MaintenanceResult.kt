/*
 * Pairs a success flag with the parsed data, which the client leaves null on failure.
 */
package com.seldedex.ma2.maintenance.api

data class MaintenanceResult(val checkResult: Boolean, val maintenanceData: MaintenanceData?)
